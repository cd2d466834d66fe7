/*
 * Holds the measurement setup record kept at a fixed device address and converts it to and from
 * its 80-byte layout. Reading goes through invoke, which fetches SIZE_OF bytes and parses them
 * with create. Writing serializes with toByteArray and stores the bytes back at the same address.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer

data class MeasurementParameters(
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val mode: UShort,
    val flags: UShort,
    val measPeriod: UInt,
    val researchMeasN: UInt,
    val sendMeasN: UInt,
) {
    /**
     * A zero flags value marks single-measurement mode; any other value counts as not single.
     */
    val isSingle: Boolean get() = flags.toInt() == 0

    companion object {

        const val ADDRESS = 0x3000
        /**
         * Four 16-byte text fields, two 2-byte fields and three 4-byte fields give 64 + 4 + 12 =
         * 80 bytes.
         */
        const val SIZE_OF = 16 * 4 + 2 * 2 + 4 * 3
        private const val TEXT_SIZE = 16

        suspend operator fun invoke(dataDriver: DataDriver): MeasurementParameters =
            create(dataDriver.read(ADDRESS, SIZE_OF))

        fun create(data: ByteArray): MeasurementParameters {
            return create(mgtByteBuffer(data))
        }

        /**
         * Reads the fields strictly in record order from the buffer's current position; this order
         * must match toByteArray or values shift into the wrong fields.
         */
        fun create(buffer: ByteBuffer): MeasurementParameters {
            return MeasurementParameters(
                shop = buffer.readText(TEXT_SIZE),
                field = buffer.readText(TEXT_SIZE),
                cluster = buffer.readText(TEXT_SIZE),
                well = buffer.readText(TEXT_SIZE),
                mode = buffer.getUshort(),
                flags = buffer.getUshort(),
                measPeriod = buffer.getUint(),
                researchMeasN = buffer.getUint(),
                sendMeasN = buffer.getUint()
            )
        }
    }

    private fun toByteArray(): ByteArray {
        // Writes the fields in the same order create reads them, into an array of exactly SIZE_OF
        // bytes.
        val buffer = mgtByteBuffer(ByteArray(SIZE_OF))
            .writeText(shop, TEXT_SIZE)
            .writeText(field, TEXT_SIZE)
            .writeText(cluster, TEXT_SIZE)
            .writeText(well, TEXT_SIZE)
            .putUShort(mode)
            .putUShort(flags)
            .putUInt(measPeriod)
            .putUInt(researchMeasN)
            .putUInt(sendMeasN)
        return buffer.array()
    }

    suspend fun write(dataDriver: DataDriver) {
        // Writes the whole record at ADDRESS, the same place invoke reads from.
        dataDriver.write(ADDRESS, toByteArray(), 196)
    }
}
