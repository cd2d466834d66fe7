/*
 * Reads a 16-byte block from device address 0x5000 through DataDriver and decodes it into four
 * unsigned counters.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class Statistics(
    val onN: UInt,
    val workTime: UInt,
    val echoRecN: UInt,
    val pressRecN: UInt
) {
    companion object {
        const val ADDRESS = 0x5000
        const val SIZE_OF = 16

        /**
         * Reads exactly SIZE_OF bytes and passes them to create, so the read size and the parsed
         * layout stay tied to one constant.
         */
        suspend operator fun invoke(dataDriver: DataDriver): Statistics = dataDriver.read(
            address = ADDRESS,
            size = SIZE_OF
        ).let { Statistics.create(it) }

        fun create(data: ByteArray) = Statistics.create(data.mgtByteBuffer())

        /**
         * Argument order is the wire layout: four 32-bit values read back to back fill the 16
         * bytes, with onN first.
         */
        fun create(buffer: ByteBuffer) = Statistics(
            onN = buffer.getUint(),
            workTime = buffer.getUint(),
            echoRecN = buffer.getUint(),
            pressRecN = buffer.getUint()
        )
    }
}
