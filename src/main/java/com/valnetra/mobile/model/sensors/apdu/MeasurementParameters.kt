/*
 * Reads and writes a device's block of measurement parameters at a fixed address, converting
 * between raw bytes and this data class. The companion reads 588 bytes, or 590 when the firmware
 * is newer than 23.1. create decodes the fields in a fixed order, ending with an optional mode
 * word whose bits are kept only when the firmware supports them. toByteArray encodes the same
 * fields in the same order, so it and create must change together.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.model.sensors.du.SpeedTable
import com.valnetra.mobile.model.sensors.du.putSpeedTable
import com.valnetra.mobile.model.sensors.du.speedTable
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer
import kotlin.math.roundToInt

data class MeasurementParameters @OptIn(ExperimentalUnsignedTypes::class) constructor(
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val flags: Flags,
    val echoPointsN: UShort,
    val presetSpeed: UShort,
    val micSens: Float,
    val schedule: Schedule,
    val speedTable: SpeedTable,
    val onlineMode: Boolean? = null,
    val bsps3Mode: Boolean? = null,
) {
    companion object {
        /**
         * Each text field takes a fixed 16 bytes, so the four names fill the first 64 bytes.
         */
        private const val TEXT_SIZE = 16

        const val SIZE_OF = 588
        private fun isModeEnabled(version: DeviceVersion) =
            version.firmware > Version(23u, 1u)

        private fun isBsps3ModeEnabled(version: DeviceVersion) =
            version.firmware >= Version(26u, 2u)

        private fun sizeOf(version: DeviceVersion) =
            if (isModeEnabled(version)) SIZE_OF + 2 else SIZE_OF

        const val ADDRESS: Int = 0x3000

        suspend operator fun invoke(dataDriver: DataDriver, version: DeviceVersion): MeasurementParameters {
            val data = dataDriver.read(ADDRESS, sizeOf(version))
            return create(mgtByteBuffer(data), version)
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        private fun create(buffer: ByteBuffer, version: DeviceVersion): MeasurementParameters {
            // The discarded getShort before getFloat matches the zero short that toByteArray
            // writes before micSens, which keeps every later field at the same offset in both
            // directions.
            return MeasurementParameters(
                shop = buffer.readText(TEXT_SIZE),
                field = buffer.readText(TEXT_SIZE),
                cluster = buffer.readText(TEXT_SIZE),
                well = buffer.readText(TEXT_SIZE),
                flags = Flags(buffer.getUshort()),
                echoPointsN = buffer.getUshort(),
                presetSpeed = buffer.getUshort(),
                micSens = buffer.run { getShort();getFloat() },
                schedule = buffer.getSchedule(),
                speedTable = buffer.speedTable,
            ).run {
                // Optional mode word: bit 0 is online mode, bit 1 is BSPS3 mode
                val mode = if (buffer.hasRemaining()) buffer.getUshort() else null
                // Each flag is set only when its firmware threshold is met. With mode word 3,
                // firmware 24.0 gives onlineMode true and bsps3Mode null, while firmware 26.2
                // gives both true.
                copy(
                    onlineMode = mode?.takeIf { isModeEnabled(version) }?.let { (it and 1u).toInt() != 0 },
                    bsps3Mode = mode?.takeIf { isBsps3ModeEnabled(version) }?.let { (it and 2u).toInt() != 0 }
                )
            }
        }
    }

    /**
     * For example, 2500 echo points give 5.0, which rounds to 5, and 2749 give 5.498, which also
     * rounds to 5.
     */
    val duration: Int
        get() = (echoPointsN.toInt() * .002f).roundToInt()

    /**
     * onlineMode is non-null only when the mode word was read, so its presence decides whether the
     * two extra bytes are written back.
     */
    private val sizeOf get() = if (onlineMode == null) SIZE_OF else SIZE_OF + 2

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun toByteArray(): ByteArray {
        return mgtByteBuffer(sizeOf)
            .writeText(shop, TEXT_SIZE)
            .writeText(field, TEXT_SIZE)
            .writeText(cluster, TEXT_SIZE)
            .writeText(well, TEXT_SIZE)
            .putUShort(flags.value)
            .putUShort(echoPointsN)
            .putUShort(presetSpeed)
            .putShort(0)
            .putFloat(micSens)
            .putSchedule(schedule)
            .putSpeedTable(speedTable)
            .apply {
                // bsps3Mode alone never causes the word to be written. Online true with bsps3 true
                // encodes 3, and online false with bsps3 true encodes 2.
                onlineMode?.let {
                    putUShort(
                        ((if (onlineMode) 1 else 0) + (if (bsps3Mode == true) 2 else 0)).toUShort()
                    )
                }
            }.array()
    }

    suspend fun write(dataDriver: DataDriver) {
        dataDriver.write(ADDRESS, toByteArray(), 196)
    }
}
