/*
 * Carries one measurement record as a Params variant and copies it to and from a ByteBuffer, with
 * both directions advancing the buffer's position. Raw fields keep their wire values, while
 * computed properties decode packed option bits and scale the temperature and voltage readings.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.ushort
import java.nio.ByteBuffer

data class PT(
    var id: UInt = 0u,
    var num: UInt = 0u,
    var options: UShort = 0u,
    var measN: UInt = 0u,
    var measPeriod: UInt = 0u,
    var temp1Value: Short = 0,
    var vbat1Value: UShort = 0u,
    var temp2Value: Short = 0,
    var vbat2Value: UShort = 0u,
    var measPress: Float = 0f,
    var measTemp: Float = 0f,
    var maxPress: Float = 0f,
    var minPress: Float = 0f,
    var maxTemp: Float = 0f,
    var minTemp: Float = 0f
) : Params() {

    /**
     * rType is the low two bits of options and termCode is bits 12 to 15, so options 0x3002 gives
     * rType 2 and termCode 3.
     */
    val rType get() = options.toUInt() and 0b11u
    val termCode get() = options.toUInt() shr 12 and 0b1111u
    /**
     * Raw values count half-degrees and millivolts, so temp1Value 45 gives 22.5 and vbat1Value
     * 3600 gives 3.6.
     */
    val temp1: Float get() = temp1Value.toFloat() * 0.5f
    val vbat1: Float get() = vbat1Value.toFloat() * 0.001f
    val temp2: Float get() = temp2Value.toFloat() * 0.5f
    val vbat2: Float get() = vbat2Value.toFloat() * 0.001f
    val isSingle get() = rType == 0u
    /**
     * Fields are read in exactly the order save writes them, so moving or retyping one shifts
     * every later field.
     */
    fun load(buffer: ByteBuffer) = buffer.run {
        id = uint
        num = uint
        options = ushort
        measN = uint
        measPeriod = uint
        temp1Value = short
        vbat1Value = ushort
        temp2Value = short
        vbat2Value = ushort
        measPress = float
        measTemp = float
        maxPress = float
        minPress = float
        maxTemp = float
        minTemp = float
    }

    fun save(buffer: ByteBuffer) {
        buffer.run {
            putUInt(id)
            putUInt(num)
            putUShort(options)
            putUInt(measN)
            putUInt(measPeriod)
            putShort(temp1Value)
            putUShort(vbat1Value)
            putShort(temp2Value)
            putUShort(vbat2Value)
            putFloat(measPress)
            putFloat(measTemp)
            putFloat(maxPress)
            putFloat(minPress)
            putFloat(maxTemp)
            putFloat(minTemp)
        }
    }
}
