/*
 * Reads and writes the calibration block at device address 0x1000, whose length depends on whether
 * it carries a temperature offset. Reading takes either a fixed 8 bytes or a version-dependent 8
 * or 10 bytes, then parses micType, pressOffset and pressGain in order, with tempOffset read only
 * when present. toByteArray serializes the same fields in the same order, so a parsed value can be
 * written back through write.
 */
package com.valnetra.mobile.model.sensors.du

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.ui.mgt.DeviceVersion
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.ushort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class CalibrationParameters(
    val micType: UShort,
    val pressOffset: Short,
    val pressGain: Float,
    val tempOffset: Short?,
) {

    /**
     * 2 bytes micType + 2 pressOffset + 4 pressGain = 8, and tempOffset adds 2 more.
     */
    private val sizeOf get() = if (tempOffset == null) 8 else 10

    fun toByteArray() = mgtByteBuffer(ByteArray(sizeOf))
        .putShort(micType.toShort())
        .putShort(pressOffset)
        .putFloat(pressGain)
        .also {
            // Appending only when present keeps the output at 8 bytes for values parsed without a
            // temperature offset.
            if (tempOffset != null) it.putShort(tempOffset)
        }.array()


    suspend fun write(dataDriver: DataDriver) {
        dataDriver.write(ADDRESS, toByteArray(), 16)
    }

    companion object {
        const val ADDRESS = 0x1000
        const val SIZE_OF = 8 // B

        // Firmware newer than 20.2 also stores the temperature offset
        fun sizeOf(version: DeviceVersion): Int = if (version.firmware > Version(20u, 2u)) 10 else 8

        suspend operator fun invoke(dataDriver: DataDriver): CalibrationParameters = create(
            dataDriver.read(ADDRESS, SIZE_OF)
        )

        suspend operator fun invoke(dataDriver: DataDriver, version: DeviceVersion): CalibrationParameters = create(
            dataDriver.read(ADDRESS, sizeOf(version))
        )

        fun create(data: ByteArray) = create(mgtByteBuffer(data))

        /**
         * Without a version, tempOffset is taken whenever bytes remain after the first 8, so an
         * 8-byte block yields null.
         */
        fun create(buffer: ByteBuffer) = CalibrationParameters(
            micType = buffer.ushort,
            pressOffset = buffer.short,
            pressGain = buffer.float,
            tempOffset = if (buffer.hasRemaining()) buffer.short else null
        )

        fun create(data: ByteArray, version: DeviceVersion) = create(mgtByteBuffer(data), version)

        /**
         * After the first three fields the position is 8. With sizeOf(version) = 10 the check 8 <
         * 10 reads tempOffset, while with 8 it stays null even if more bytes follow.
         */
        fun create(buffer: ByteBuffer, version: DeviceVersion) = CalibrationParameters(
            micType = buffer.ushort,
            pressOffset = buffer.short,
            pressGain = buffer.float,
            tempOffset = if (buffer.hasRemaining() && buffer.position() < sizeOf(version)) buffer.short else null
        )

    }
}
