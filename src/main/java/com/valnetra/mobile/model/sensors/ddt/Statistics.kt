/*
 * Decodes a fixed 40-byte statistics block read from device address 0x5000 into a set of counters
 * and their bat-prefixed counterparts. The companion either reads the block through a DataDriver
 * or parses bytes already in hand, and both paths end in the ByteBuffer parser.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class Statistics private constructor(
    val onN: UInt,
    val workTime: UInt,
    val recN: UInt,
    val measN: UInt,

    val batChangeTime: Timestamp,
    val batOnN: UInt,
    val batWorkTime: UInt,
    val batRecN: UInt,
    val batMeasN: UInt,
    val batDepassTime: UInt,
) {

    companion object {
        private const val ADDRESS = 0x5000
        /**
         * Ten fields of four bytes each: 10 × 4 = 40.
         */
        private const val SIZE_OF = 40 // B

        suspend operator fun invoke(dataDriver: DataDriver): Statistics = create(
            dataDriver.read(ADDRESS, SIZE_OF)
        )

        fun create(data: ByteArray) = create(mgtByteBuffer(data))

        /**
         * Each field takes the next value from the buffer's current position, so the argument
         * order here is the byte layout, and reordering them would shift every later field.
         */
        fun create(
            buffer: ByteBuffer
        ) = Statistics(
            onN = buffer.uint,
            workTime = buffer.uint,
            recN = buffer.uint,
            measN = buffer.uint,
            batChangeTime = Timestamp(buffer.uint),
            batOnN = buffer.uint,
            batWorkTime = buffer.uint,
            batRecN = buffer.uint,
            batMeasN = buffer.uint,
            batDepassTime = buffer.uint
        )
    }
}
