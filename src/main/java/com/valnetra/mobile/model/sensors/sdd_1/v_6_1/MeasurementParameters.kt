/*
 * Reads and writes a block of sensor measurement settings stored at a fixed device address through
 * a DataDriver. The companion's invoke chooses a byte length from the device's firmware and
 * hardware versions, reads that many bytes, and decodes them field by field. write encodes the
 * same fields back in the same order and sends them. The optional schedule block and mode word sit
 * after the 192-byte base block, so whether they are null records which layout was read, and that
 * decides the size written back.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.getUbyte
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUByte
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer
import kotlin.math.roundToInt

/**
 * The nullable tail fields match the layout the device reported, or the one the options screen
 * writes back.
 */
data class MeasurementParameters(
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val pumpType: UShort,
    val aperture: UShort,
    val period: UInt,
    val travel: UShort,
    val maxAllowLoad: UShort,
    val minAllowLoad: UShort,
    val plungerD: UShort,
    val k1: UShort,
    val k2: UShort,
    val k3: UShort,
    val rMode: UShort,
    val everyDayRecHour: UByte,
    val everyDayRecMin: UByte,
    val intervalRecPeriod: UShort,
    val dynDataN: UShort,
    val dynDataInterval: UShort,
    val accelSens: UShort,
    val valveDataN: UShort,
    val valveDataInterval: UShort,
    val valveRodPos: UShort,
    val recSchedule: SddSchedule?,
    val mode: UShort?
) {
    /**
     * Both values are widened to UInt before multiplying, so the product cannot overflow a UShort.
     * For example, 1000 × 2 = 2000, and 2000 / 400 = 5.
     */
    val duration: Int get() = ((dynDataN.toUInt() * dynDataInterval.toUInt()).toFloat() / 400).roundToInt()

    // Base block, plus the schedule block, plus the mode word when present
    private val sizeOf: Int
        get() = if (recSchedule == null) SIZE_OF else if (mode == null) 216 else 218

    /**
     * Fields are written in exactly the order create reads them, so any change to one must be
     * mirrored in the other.
     */
    private fun toByteArray(): ByteArray {
        return mgtByteBuffer(ByteArray(sizeOf))
            .writeText(shop, TEXT_SIZE)
            .writeText(field, TEXT_SIZE)
            .writeText(cluster, TEXT_SIZE)
            .writeText(well, TEXT_SIZE)
            .putUShort(pumpType)
            .putUShort(aperture)
            .putUInt(period)
            .putUShort(travel)
            .putUShort(maxAllowLoad)
            .putUShort(minAllowLoad)
            .putUShort(plungerD)
            .putUShort(k1)
            .putUShort(k2)
            .putUShort(k3)
            .putUShort(rMode)
            .putUByte(everyDayRecHour)
            .putUByte(everyDayRecMin)
            .putUShort(intervalRecPeriod)
            .putUShort(dynDataN)
            .putUShort(dynDataInterval)
            .putUShort(accelSens)
            .putUShort(valveDataN)
            .putUShort(valveDataInterval)
            .putUShort(valveRodPos)
            .apply {
                // The mode word is written only inside this branch. A mode-enabled version is
                // always schedule-enabled, because firmware above 15.6 is also above 11.6, so a
                // mode never exists without a schedule.
                if (recSchedule != null) {
                    // The fixed fields fill 168 bytes (four 32-byte texts plus 40 bytes of
                    // numbers). Jumping to 192 leaves the gap untouched and places the schedule at
                    // the offset the device expects.
                    position(SIZE_OF)
                    putSddSchedule(recSchedule)
                    mode?.let { putUShort(it) }
                }
            }
            .array()
    }

    suspend fun write(dataDriver: DataDriver) {
        dataDriver.write(ADDRESS, toByteArray(), 16)
    }

    companion object {
        suspend operator fun invoke(dataDriver: DataDriver, version: DeviceVersion): MeasurementParameters {
            // The length read is 192, 216 or 218 bytes depending on the version, which bounds what
            // create may decode.
            val buffer = mgtByteBuffer(dataDriver.read(ADDRESS, version.sizeOf))
            return create(buffer, version)
        }

        /**
         * The comparison is strictly greater, so a device at exactly 11.6 uses only the base
         * layout.
         */
        private val DeviceVersion.isScheduleEnabled get() = firmware > Version(11u, 6u)
        private val DeviceVersion.isModeEnabled get() = firmware > Version(15u, 6u) && hardware >= Version(0u, 4u)
        private val DeviceVersion.sizeOf
            get() = if (isModeEnabled) 218 else if (isScheduleEnabled) 216 else SIZE_OF

        /**
         * Like toByteArray, this skips to offset 192 before the schedule, and the mode word is
         * read right after it at 216.
         */
        private fun create(buffer: ByteBuffer, version: DeviceVersion) = MeasurementParameters(
            shop = buffer.readText(TEXT_SIZE),
            field = buffer.readText(TEXT_SIZE),
            cluster = buffer.readText(TEXT_SIZE),
            well = buffer.readText(TEXT_SIZE),
            pumpType = buffer.getUshort(),
            aperture = buffer.getUshort(),
            period = buffer.getUint(),
            travel = buffer.getUshort(),
            maxAllowLoad = buffer.getUshort(),
            minAllowLoad = buffer.getUshort(),
            plungerD = buffer.getUshort(),
            k1 = buffer.getUshort(),
            k2 = buffer.getUshort(),
            k3 = buffer.getUshort(),
            rMode = buffer.getUshort(),
            everyDayRecHour = buffer.getUbyte(),
            everyDayRecMin = buffer.getUbyte(),
            intervalRecPeriod = buffer.getUshort(),
            dynDataN = buffer.getUshort(),
            dynDataInterval = buffer.getUshort(),
            accelSens = buffer.getUshort(),
            valveDataN = buffer.getUshort(),
            valveDataInterval = buffer.getUshort(),
            valveRodPos = buffer.getUshort(),
            recSchedule = if (version.isScheduleEnabled) buffer.run { position(SIZE_OF); getSddSchedule() } else null,
            mode = if (version.isModeEnabled) buffer.getUshort() else null
        )

        private const val SIZE_OF = 192
        private const val TEXT_SIZE = 32
        /**
         * read and write both use this address, so a read value can be written back in place.
         */
        private const val ADDRESS = 0x3000

        /**
         * These are public bounds for the period value, offered to callers.
         */
        const val PERIOD_MIN = 5
        const val PERIOD_MAX = 180
    }
}
