/*
 * Models the two kinds of measurement result: a stored series read back from device memory, or a
 * single pressure and temperature pair.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver

sealed class MeasData {
    data class AutoData(
        val temp2: Short,
        val vbat2: UShort,
        val measN: UInt,
        val measPeriod: UInt,
        val dataAddr: UInt,
    ) : MeasData() {
        /**
         * Each measurement takes 8 bytes, so measN 100 reads 800 bytes from dataAddr; fast mode
         * also passes that length as the third argument of read, and progressNotify goes to the
         * read in both modes.
         */
        suspend fun readData(dataDriver: DataDriver, fast: Boolean, progressNotify: (Float, Int) -> Boolean): ByteArray? =
            if (dataAddr.toInt() == -1) {
                null
            } else {
                if (fast) {
                    dataDriver.read(
                        dataAddr, measN.toInt() * 8, measN.toInt() * 8,
                        progressNotify,
                    )
                } else {
                    dataDriver.read(
                        dataAddr, measN.toInt() * 8,
                        progressNotify = progressNotify,
                    )
                }
            }
    }

    data class SingleData(
        val measPress: Float,
        val measTemp: Float,
    ) : MeasData()
}
