/*
 * Holds calibration coefficients as three float arrays and moves them to and from device address
 * 0x1000 as one 76-byte block. invoke reads the block and decodes it with create. toByteArray and
 * write send the arrays back in the same order, so a read followed by a write reproduces the
 * block.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class CalibrationParameters(
    val cpt: FloatArray = FloatArray(10),
    val cp: FloatArray = FloatArray(6),
    val ct: FloatArray = FloatArray(3)
) {
    companion object {
        const val ADDRESS = 0x1000
        /**
         * 76 bytes is 19 four-byte floats: 10 for cpt, 6 for cp and 3 for ct.
         */
        const val SIZE_OF = 76

        suspend operator fun invoke(dataDriver: DataDriver): CalibrationParameters =
            dataDriver.read(
                address = ADDRESS,
                size = SIZE_OF
            ).let { create(it) }

        fun create(data: ByteArray) = create(data.mgtByteBuffer())

        /**
         * Each float read moves the buffer position on by four bytes, so consecutive calls read
         * adjacent sections.
         */
        private fun ByteBuffer.readFloats(size: Int): FloatArray {
            val buffer = mutableListOf<Float>()
            repeat(size) {
                buffer.add(this.float)
            }
            return buffer.toFloatArray()
        }

        fun create(buffer: ByteBuffer) = CalibrationParameters(
            cpt = buffer.readFloats(10),
            cp = buffer.readFloats(6),
            ct = buffer.readFloats(3)
        )
    }

    fun toByteArray(): ByteArray {
        // The buffer is exactly SIZE_OF bytes long, so arrays longer than 10, 6 and 3 entries make
        // putFloat throw BufferOverflowException. Shorter arrays leave the trailing bytes zero.
        val buffer = ByteArray(SIZE_OF).mgtByteBuffer()

        cpt.forEach { buffer.putFloat(it) }
        cp.forEach { buffer.putFloat(it) }
        ct.forEach { buffer.putFloat(it) }

        return buffer.array()
    }

    suspend fun write(dataDriver: DataDriver) {
        dataDriver.write(ADDRESS, toByteArray(), 16)
    }
}
