/*
 * Decodes a 36-byte snapshot from device address 0x2000 into a timestamp, battery and temperature
 * readings, five float measurements and two counters. All fields are read in sequence from one
 * buffer, so the argument order in create is the wire layout.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import java.nio.ByteBuffer

data class CurrentData(
    val time: Timestamp,
    val vbat: UShort,
    val temp: Short,
    val measPress: Float,
    val measTemp: Float,
    val dRPress: Float,
    val rPress: Float,
    val rTemp: Float,
    val memRecN: UInt,
    val nextMeasTimer: UInt
) {
    companion object {
        const val ADDRESS = 0x2000
        /**
         * 36 bytes is 4 for time, 2 each for vbat and temp, 20 for the five floats, then 4 each
         * for memRecN and nextMeasTimer.
         */
        const val SIZE_OF = 36

        suspend operator fun invoke(dataDriver: DataDriver): CurrentData = dataDriver.read(
            address = ADDRESS,
            size = SIZE_OF
        ).let { create(it) }

        fun create(data: ByteArray) = create(data.mgtByteBuffer())

        fun create(buffer: ByteBuffer) = CurrentData(
            time = Timestamp(buffer.getUint()),
            vbat = buffer.getUshort(),
            temp = buffer.short,
            measPress = buffer.float,
            measTemp = buffer.float,
            dRPress = buffer.float,
            rPress = buffer.float,
            rTemp = buffer.float,
            memRecN = buffer.getUint(),
            nextMeasTimer = buffer.getUint()
        )
    }

    /**
     * vbat counts thousandths, so a raw 3300 gives 3.3.
     */
    val voltage: Float
        get() = vbat.toFloat() * 0.001f

    /**
     * temp counts halves, so a raw 45 gives 22.5 and a raw -10 gives -5.0.
     */
    val temperature: Float
        get() = temp.toFloat() * 0.5f
}
