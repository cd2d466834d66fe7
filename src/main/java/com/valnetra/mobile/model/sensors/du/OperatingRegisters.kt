/*
 * Reads the 12-byte operating register block at 0x4000 through a DataDriver and splits it into
 * power, start and memClr.
 */
package com.valnetra.mobile.model.sensors.du

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUlong
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class OperatingRegisters(
    val power: UShort,
    val start: UShort,
    val memClr: ULong
) {
    companion object {
        const val ADDRESS: Int = 0x4000
        const val SIZE_OF: Int = 12

        suspend operator fun invoke(dataDriver: DataDriver): OperatingRegisters {
            val data = dataDriver.read(ADDRESS, SIZE_OF)
            return OperatingRegisters.create(data)
        }

        fun create(data: ByteArray) = create(data.mgtByteBuffer())

        /**
         * Reads in field order, 2 + 2 + 8 bytes, which matches SIZE_OF of 12; the buffer position
         * moves past all three fields.
         */
        fun create(buffer: ByteBuffer) =
            OperatingRegisters(buffer.getUshort(), buffer.getUshort(), buffer.getUlong())
    }
}
