/*
 * Reads six reset counters from the device through DataDriver, from either of two memory regions,
 * and decodes them in declaration order into a ResetStatistics.
 */
package com.valnetra.mobile.model.sensors

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class ResetStatistics(
    val rstN: UInt,
    val nfcRstN: UInt,
    val pinRstN: UInt,
    val dogRstN: UInt,
    val softRstN: UInt,
    val lockUpRstN: UInt
) {
    companion object {
        private const val APDU_ADDRESS = 0x5010
        private const val DDT_ADDRESS = 0x5028
        /**
         * Six counters of four bytes each, so one read fills every field exactly.
         */
        private const val SIZE_OF = 24

        private fun create(data: ByteArray): ResetStatistics =
            create(data.mgtByteBuffer())

        private fun create(buffer: ByteBuffer): ResetStatistics {
            // Argument order here is the wire order; reordering the arguments would swap counters.
            return ResetStatistics(
                rstN = buffer.getUint(),
                nfcRstN = buffer.getUint(),
                pinRstN = buffer.getUint(),
                dogRstN = buffer.getUint(),
                softRstN = buffer.getUint(),
                lockUpRstN = buffer.getUint()
            )
        }

        suspend fun apdu(dataDriver: DataDriver): ResetStatistics =
            create(dataDriver.read(APDU_ADDRESS, SIZE_OF))

        /**
         * Same layout as apdu, read from the other region.
         */
        suspend fun ddt(dataDriver: DataDriver): ResetStatistics =
            create(dataDriver.read(DDT_ADDRESS, SIZE_OF))
    }
}
