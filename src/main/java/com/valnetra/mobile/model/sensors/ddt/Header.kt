/*
 * Decodes fixed-size header records read from a device through a DataDriver. Records sit back to
 * back at SIZE_OF-byte strides from ADDRESS. invoke fetches and decodes a single record in one
 * step, while read fetches several at once and create(data, index) decodes each slice. The rType
 * bits of the flags decide between single and auto measurement data, and info summarises the
 * result.
 */
package com.valnetra.mobile.model.sensors.ddt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.getUshort
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.readText
import java.nio.ByteBuffer

data class Header(val id: UInt, val num: UInt,
             val time: Timestamp, val shop: String, val field: String, val cluster: String, val well: String,
             val flags: Flags, val temp1: Short, val vbat1: UShort, val measData: MeasData) {
    fun info(): MeasurementInfo {
        // For a series, duration is sample count times period, e.g. 10 samples at period 60 give
        // 600, whereas a single reading reports one sample with step 1 and duration 0.
        return if (measData is MeasData.AutoData) {
            MeasurementInfo(MeasurementInfo.Type.PRESSURE_TEMPERATURE, time, shop, field, cluster, well,
                dataNum = measData.measN.toInt(), dataNumSet = measData.measN.toInt(),
                timeStep = measData.measPeriod.toFloat(), duration = (measData.measN * measData.measPeriod).toFloat())
        } else {
            MeasurementInfo(MeasurementInfo.Type.PRESSURE_TEMPERATURE, time, shop, field, cluster, well,
                dataNum = 1, dataNumSet = 1,
                timeStep = 1f, duration = 0f)
        }
    }
    companion object {
        private const val ADDRESS = 0x4000_0000
        private const val SIZE_OF = 128
        private const val TEXT_SIZE = 16

        /**
         * The address is index times SIZE_OF plus ADDRESS, so index 2 starts 256 bytes past
         * ADDRESS, and count records come back as one contiguous block.
         */
        suspend fun read(dataDriver: DataDriver, index: UInt, count: Int = 1): ByteArray
                = dataDriver.read(index * SIZE_OF.toUInt() + ADDRESS.toUInt(), SIZE_OF * count)

        suspend operator fun invoke(dataDriver: DataDriver, index: UInt): Header {
            val res = dataDriver.read(index * SIZE_OF.toUInt() + ADDRESS.toUInt(), SIZE_OF)
            return create(res)
        }

        /**
         * Decodes the index-th record of a block returned by read, e.g. index 1 covers bytes 128
         * to 255.
         */
        fun create(data: ByteArray, index: Int): Header {
            return create(mgtByteBuffer(data, index * SIZE_OF, SIZE_OF))
        }

        fun create(data: ByteArray): Header = create(mgtByteBuffer(data))
        /**
         * Fields are read in a fixed order and consume 100 bytes, so the rest of a 128-byte record
         * is left unread.
         */
        fun create(buf: ByteBuffer): Header {
            val id = buf.getUint()
            val num = buf.getUint()
            val time = Timestamp(buf.getUint())
            val shop = buf.readText(TEXT_SIZE)
            val field = buf.readText(TEXT_SIZE)
            val cluster = buf.readText(TEXT_SIZE)
            val well = buf.readText(TEXT_SIZE)
            val flags = Flags(buf.getUshort())
            // The value is discarded, but the read advances the position so the following fields
            // line up.
            buf.getShort() // skipped field
            val temp1 = buf.getShort()
            val vbat1 = buf.getUshort()
            val temp2 = buf.getShort()
            val vbat2 = buf.getUshort()
            val measPeriod = buf.getUint()
            // rType 0 makes the last eight bytes two floats (pressure, temperature), and any other
            // value reads two counts instead; temp2, vbat2 and measPeriod survive only in auto
            // data.
            val measData = if (flags.rType == 0.toUShort()) {
                val measPress = buf.getFloat()
                val measTemp = buf.getFloat()
                MeasData.SingleData(measPress, measTemp)
            } else {
                val measCnt = buf.getUint()
                val measTotal = buf.getUint()
                MeasData.AutoData(temp2, vbat2, measN = measCnt, measPeriod = measPeriod, dataAddr = measTotal)
            }
            return Header(id, num, time, shop, field, cluster, well, flags, temp1, vbat1, measData)
        }
    }
}
