/*
 * Loads the device's usage counters from a fixed memory block. The suspend invoke reads the raw
 * bytes through DataDriver and passes them to create, which decodes nine unsigned values in a
 * fixed order. Of these nine, only batChangeTime is wrapped as a Timestamp.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class Statistics(
    val onN: UInt,
    val workTime: UInt,
    val dynRecN: UInt,
    val valveRecN: UInt,
    val batChangeTime: Timestamp,
    val batOnN: UInt,
    val batWorkTime: UInt,
    val batDynRecN: UInt,
    val batValveRecN: UInt
) {
    companion object {
        const val ADDRESS : Int = 0x5000
        /**
         * 36 bytes covers nine reads of four bytes each.
         */
        const val SIZE_OF : Int = 36

        /**
         * Lets callers write Statistics(dataDriver), which suspends until the read completes.
         */
        suspend operator fun invoke(dataDriver: DataDriver): Statistics {
            val buff: ByteArray = dataDriver.read(ADDRESS, SIZE_OF)
            return create(buff)
        }

        fun create(data: ByteArray): Statistics = create(data.mgtByteBuffer())

        /**
         * Fields are read strictly in declaration order, starting at the buffer's current
         * position. Reordering these reads would shift every later value.
         */
        fun create(buffer: ByteBuffer): Statistics {
            val onN = buffer.getUint()
            val workTime = buffer.getUint()
            val dynRecN = buffer.getUint()
            val valveRecN = buffer.getUint()
            // The raw value is wrapped as a Timestamp here; the counters stay plain UInt.
            val batChangeTime = Timestamp(buffer.getUint())
            val batOnN = buffer.getUint()
            val batWorkTime = buffer.getUint()
            val batDynRecN = buffer.getUint()
            val batValveRecN = buffer.getUint()
            return Statistics(
                onN,
                workTime,
                dynRecN,
                valveRecN,
                batChangeTime,
                batOnN,
                batWorkTime,
                batDynRecN,
                batValveRecN
            )
        }
    }
}
