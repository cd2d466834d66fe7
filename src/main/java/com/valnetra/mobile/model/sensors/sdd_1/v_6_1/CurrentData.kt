/*
 * Parses a 14-byte live record read through a DataDriver from device address 0x2000. invoke reads
 * the bytes, and create decodes them in a fixed field order. The voltage and temperature
 * properties scale the raw values each time they are read.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.ushort
import java.nio.ByteBuffer

data class CurrentData private constructor(
  val time: Timestamp,
  val vbat: UShort,
  val temp: Short,
  val load: Short,
  val accel: Short,
  val memDynN: UShort,
) {
  /**
   * For example, a vbat of 3700 gives 3.7.
   */
  val voltage: Float
    get() = vbat.toInt() * 0.001F

  /**
   * The sign is kept because temp is a Short, so a temp of -10 gives -5.0.
   */
  val temperature: Float
    get() = temp * 0.5F

  companion object {
    @Suppress("ConstPropertyName")
    private const val ADDRESS = 0x2000

    @Suppress("ConstPropertyName")
    private const val SIZE_OF = 14

    suspend operator fun invoke(dataDriver: DataDriver): CurrentData {
      val data = dataDriver.read(ADDRESS.toUInt(), SIZE_OF)
      return create(data)
    }

    fun create(data: ByteArray): CurrentData = create(data.mgtByteBuffer())

    fun create(buffer: ByteBuffer): CurrentData {
      val time = Timestamp(buffer.uint)
      val vbat = buffer.ushort
      val temp = buffer.short
      val load = buffer.short
      val accel = buffer.short
      val memDynN = buffer.ushort
      return CurrentData(time, vbat, temp, load, accel, memDynN)
    }
  }
}
