/*
 * Decodes and encodes a 14-byte calibration record stored at device address 0x1000, and uses it to
 * scale raw load and acceleration readings. The companion's invoke reads the bytes through a
 * DataDriver and parses them with create. The write method serializes the fields with toByteArray
 * in the same order, so create and toByteArray must change together.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.ushort
import java.nio.ByteBuffer

data class CalibrationParameters private constructor(
  val loadOffset: Short,
  val accelOffset: Short,
  val loadGain: Float,
  val accelGain: Float,
  val flags: UShort,
) {
  /**
   * The subtraction is done in Int, so it cannot wrap as a Short would. For example, raw 1100 with
   * offset 100 and gain 0.5 gives 500.0.
   */
  fun getLoad(rawLoad: Short): Float =
    (rawLoad - loadOffset) * loadGain

  fun getAccel(rawAccel: Short): Float =
    (rawAccel - accelOffset) * accelGain

  fun toByteArray(): ByteArray {
    val buffer = ByteArray(SIZE_OF).mgtByteBuffer()
    buffer
      .putShort(loadOffset)
      .putShort(accelOffset)
      .putFloat(loadGain)
      .putFloat(accelGain)
      .putUShort(flags)
    return buffer.array()
  }

  suspend fun write(dataDriver: DataDriver) {
    dataDriver.write(ADDRESS.toUInt(), toByteArray(), 16)
  }

  companion object {
    @Suppress("ConstPropertyName")
    const val ADDRESS = 0x1000

    @Suppress("ConstPropertyName")
    const val SIZE_OF = 14

    suspend operator fun invoke(dataDriver: DataDriver): CalibrationParameters {
      val data = dataDriver.read(ADDRESS.toUInt(), SIZE_OF)
      return create(data)
    }

    fun create(data: ByteArray): CalibrationParameters =
      create(data.mgtByteBuffer())

    /**
     * Consumes SIZE_OF bytes from the buffer's current position and advances it.
     */
    fun create(buffer: ByteBuffer): CalibrationParameters {
      val loadOffset = buffer.short
      val accelOffset = buffer.short
      val loadGain = buffer.float
      val accelGain = buffer.float
      val flags = buffer.ushort
      return CalibrationParameters(loadOffset, accelOffset, loadGain, accelGain, flags)
    }
  }
}
