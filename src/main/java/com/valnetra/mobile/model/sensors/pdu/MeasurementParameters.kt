/*
 * Maps a fixed-size parameter block in device memory to an immutable value and back. Reading goes
 * invoke, then create(ByteArray), then create(ByteBuffer), which decodes the fields in declaration
 * order. write serialises through toByteArray in the same order, so both layouts must change
 * together.
 */
package com.valnetra.mobile.model.sensors.pdu

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.model.sensors.du.SpeedTable
import com.valnetra.mobile.model.sensors.du.putSpeedTable
import com.valnetra.mobile.model.sensors.du.speedTable
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer
import kotlin.math.roundToInt

data class MeasurementParameters(
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val flags: Flags,
    val echoPointsN: UShort,
    val presetSpeed: UShort,
    val micSens: Float,
    val speedTable: SpeedTable,
) {

    companion object {

        const val ADDRESS = 0x3000

        /**
         * Fields before the speed table take 140 of these bytes: 4 × 32 of text, three UShorts, 2
         * padding bytes and a 4-byte Float.
         */
        const val SIZE_OF = 612

        private const val TEXT_SIZE = 32

        suspend operator fun invoke(dataDriver: DataDriver): MeasurementParameters =
            create(dataDriver.read(ADDRESS, SIZE_OF))

        fun create(data: ByteArray): MeasurementParameters = create(mgtByteBuffer(data))

        /**
         * Reads from the buffer's current position and advances it, so the order of the arguments
         * below defines the byte layout.
         */
        fun create(buffer: ByteBuffer): MeasurementParameters {
            return MeasurementParameters(
                shop = buffer.readText(TEXT_SIZE),
                field = buffer.readText(TEXT_SIZE),
                cluster = buffer.readText(TEXT_SIZE),
                well = buffer.readText(TEXT_SIZE),
                flags = Flags(buffer.getUshort()),
                echoPointsN = buffer.getUshort(),
                presetSpeed = buffer.getUshort(),
                micSens = buffer.run {
                    getShort() // skip 2 unused bytes before the float
                    getFloat()
                },
                speedTable = buffer.speedTable
            )
        }

    }

    /**
     * Scales the echo point count by 0.002 and rounds it, so 1600 points give 3.2, returned as 3.
     */
    fun getDuration(): Int = (echoPointsN.toFloat() * 0.002F).roundToInt()

    private fun toByteArray(): ByteArray {
        // The buffer length equals SIZE_OF, and the writes follow create's read order, including a
        // zero Short in the padding slot.
        return mgtByteBuffer(ByteArray(612))
            .writeText(shop, TEXT_SIZE)
            .writeText(field, TEXT_SIZE)
            .writeText(cluster, TEXT_SIZE)
            .writeText(well, TEXT_SIZE)
            .putUShort(flags.value)
            .putUShort(echoPointsN)
            .putUShort(presetSpeed)
            .putShort(0)
            .putFloat(micSens)
            .putSpeedTable(speedTable)
            .array()
    }

    suspend fun write(dataDriver: DataDriver) {
        dataDriver.write(ADDRESS, toByteArray(), 16)
    }

}
