/*
 * Reads and writes the fixed-layout measurement header, and shows its date and link fields in a
 * view. The companion invoke must read the fields in the same order that save writes them: a
 * packed type word, the timestamp, sensor info, phone info, a 20-unit info text, then the links.
 */
package com.valnetra.mobile.model

import android.annotation.SuppressLint
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.MeasurementHeaderBinding
import com.valnetra.mobile.utils.getUint
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.writeText
import com.valnetra.mobile.utils.getTimestamp
import com.valnetra.mobile.utils.putTimestamp
import com.valnetra.mobile.utils.Timestamp
import java.io.File
import java.nio.ByteBuffer

data class Header(
    val type: UInt = 0u,
    val alarm: Boolean = false,
    val timestamp: Timestamp = Timestamp(0u),
    val sensor: SensorInfo = SensorInfo(),
    val phone: PhoneInfo = PhoneInfo(),
    val infoText: String = "",
    val links: Links = Links("", "", "", "", "")
) {
    fun save(buffer: ByteBuffer) {
        // The packed word keeps this constant in its low 24 bits, the type from bit 24 upward, and
        // the alarm flag in bit 31. For type 3 with alarm set, the word is 0x8354474D. Reading it
        // back, 0x83 and 0x7f gives type 3, and the word exceeds 0x7fffffff, so alarm is true.
        var header = 0x54474dU
        header = if (alarm) header or 0x80000000U else header
        header = header or (type shl 24)
        buffer.putUInt(header)
        buffer.putTimestamp(timestamp)
        buffer.putSensorInfo(sensor)
        buffer.putPhoneInfo(phone)
        buffer.writeText(infoText, 20)
        buffer.putLinks(links)
    }

    /**
     * Only the date and four of the links are shown. Each label is a resource string, then a
     * space, then the value.
     */
    @SuppressLint("SetTextI18n")
    fun bind(binding: MeasurementHeaderBinding) {
        val ctx = binding.root.context
        binding.datetime.text = timestamp.toText()
        binding.shop.text = ctx.getString(R.string.shop) + " " + links.shop
        binding.field.text = ctx.getString(R.string.oil_field_label) + " " + links.field
        binding.well.text = ctx.getString(R.string.well) + " " + links.well
        binding.pad.text = ctx.getString(R.string.pad) + " " + links.pad
    }

    companion object {
        /**
         * EchoMeasurement uses this as the byte offset where the first data block begins after the
         * header.
         */
        const val SIZE_OF = 770

        operator fun invoke(buffer: ByteBuffer): Header {
            val header = buffer.getUint()
            val timestamp = buffer.getTimestamp()
            val sensor = buffer.sensorInfo
            val phone = buffer.getPhoneInfo()
            val infoText = buffer.readText(20)
            val links = buffer.getLinks()
            return Header(
                type = (header shr 24) and 0x7fu,
                alarm = header > 0x7fffffffu,
                timestamp = timestamp,
                sensor = sensor,
                phone = phone,
                infoText = infoText,
                links = links
            )
        }

        operator fun invoke(file: File): Header = invoke(mgtByteBuffer(file.readBytes(SIZE_OF)))
    }
}
