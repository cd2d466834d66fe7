/*
 * Reads the statistics block: invoke fetches SIZE_OF bytes at ADDRESS through the DataDriver, and
 * create decodes them as three consecutive unsigned 32-bit values in declaration order.
 */
package com.valnetra.mobile.model.sensors.pdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class Statistics(
    val onN: UInt,
    val workTime: UInt,
    val echoRecN: UInt,
) {

    companion object {

        const val ADDRESS = 0x5000

        /**
         * Three 4-byte UInts.
         */
        const val SIZE_OF = 12

        suspend operator fun invoke(dataDriver: DataDriver): Statistics =
            create(dataDriver.read(ADDRESS, SIZE_OF))

        fun create(data: ByteArray): Statistics = create(mgtByteBuffer(data))

        /**
         * Reads from the buffer's current position and advances it by 12 bytes.
         */
        fun create(buffer: ByteBuffer): Statistics {
            return Statistics(
                onN = buffer.getUint(),
                workTime = buffer.getUint(),
                echoRecN = buffer.getUint(),
            )
        }

    }

}
