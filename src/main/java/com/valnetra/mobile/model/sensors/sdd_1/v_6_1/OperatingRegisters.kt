/*
 * Reads and decodes a 20-byte register block at 0x4000 on the device. invoke suspends while
 * DataDriver reads the block, then hands the bytes to create. create decodes, in order, two
 * UShorts followed by two ULongs from the buffer.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUlong
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class OperatingRegisters(
    val power: UShort,
    val start: UShort,
    val memClr: ULong,
    val newBat: ULong // 8 byte
) {
    companion object {
        const val ADDRESS = 0x4000
        /**
         * 0x14 is 20 bytes, which is 2 + 2 + 8 + 8 for the four fields.
         */
        const val SIZE_OF = 0x14
        suspend operator fun invoke(dataDriver: DataDriver): OperatingRegisters {
            val data = dataDriver.read(ADDRESS, SIZE_OF)
            return create(data)
        }
        fun create(data: ByteArray): OperatingRegisters {
            return create(mgtByteBuffer(data))
        }
        fun create(buffer: ByteBuffer): OperatingRegisters {
            val power = buffer.getUshort()
            val start = buffer.getUshort()
            val memClr = buffer.getUlong()
            val newBat = buffer.getUlong()
            return OperatingRegisters(power, start, memClr, newBat)
        }
    }
}
