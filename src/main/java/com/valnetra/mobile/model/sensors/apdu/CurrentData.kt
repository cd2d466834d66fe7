/*
 * Reads the device's current measurement block at 0x2000 and decodes it into CurrentData, whose
 * getters scale the raw integers. The block is 22 bytes, or 24 when the firmware is newer than 5.2
 * and appends a battery charge value. The same version check drives both the read length and the
 * decoding, so they must stay in step.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.Timestamp
import java.nio.ByteBuffer

/**
 * Текущие данные
 */
data class CurrentData(
    val time: Timestamp,
    val vbat: UShort,
    val temp: Short,
    val press: Short,
    val pressAdc: Short,
    val speed: UShort,
    val memRecN: UShort,
    val nextRecTimer: UInt,
    val researchRecN: UShort,
    val batCharge: UShort?
) {
    /**
     * Thousandths: raw 3600 gives 3.6.
     */
    val voltage: Float
        get() = vbat.toFloat() * 0.001f

    /**
     * Half-step scale: raw 50 gives 25.0.
     */
    val temperature: Float
        get() = temp * 0.5f

    /**
     * Tenth-step scale: raw 1013 gives 101.3.
     */
    val pressure: Float
        get() = press * 0.1f

    val soundSpeed: Float
        get() = speed.toFloat() * 0.1f

    companion object {
        private const val ADDRESS = 0x2000
        private const val SIZE_OF = 22

        /**
         * Уровень заряда АКБ передаётся прошивками новее 5.2
         */
        private fun isBatChargeEnabled(version: DeviceVersion): Boolean {
            // Strictly greater, so firmware 5.2 itself reads 22 bytes and gets a null batCharge.
            return version.firmware > Version(5u, 2u)
        }

        private fun getSizeOf(version: DeviceVersion): Int {
            return if (isBatChargeEnabled(version)) SIZE_OF + 2 else SIZE_OF
        }

        /**
         * Operator invoke lets callers write CurrentData(driver, version) like a constructor call.
         */
        suspend operator fun invoke(dataDriver: DataDriver, version: DeviceVersion): CurrentData {
            val sizeOf = getSizeOf(version)
            return create(dataDriver.read(ADDRESS, sizeOf), version)
        }

        private fun create(data: ByteArray, version: DeviceVersion): CurrentData {
            return create(data.mgtByteBuffer(), version)
        }

        private fun create(buffer: ByteBuffer, version: DeviceVersion): CurrentData {
            // Fields are read in wire order: 4+2+2+2+2+2+2+4+2 bytes make the base 22.
            return CurrentData(
                time = Timestamp(buffer.getUint()),
                vbat = buffer.getUshort(),
                temp = buffer.short,
                press = buffer.short,
                pressAdc = buffer.short,
                speed = buffer.getUshort(),
                memRecN = buffer.getUshort(),
                nextRecTimer = buffer.getUint(),
                researchRecN = buffer.getUshort(),
                batCharge = if (isBatChargeEnabled(version)) buffer.getUshort() else null,
            )
        }
    }
}
