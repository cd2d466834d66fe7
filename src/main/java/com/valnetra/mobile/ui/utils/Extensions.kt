/*
 * Small helpers of the sensor screens and the update downloads, each in the two call forms the
 * code uses where it has two: the sensor tag of a device name ("MGT SDD-1" -> "SDD-1"), the colour
 * of the sensor clock (alarm colour when the sensor's clock differs from the phone's), a text or
 * its default when blank, and a stream copy that reports the bytes copied so far.
 */
package com.valnetra.mobile.ui.utils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.valnetra.mobile.R
import java.io.InputStream
import java.io.OutputStream

private const val SENSOR_NAME_PREFIX = "MGT "

fun String.getSensorTag(): String = removePrefix(SENSOR_NAME_PREFIX)

@JvmName("sensorTagOf")
fun getSensorTag(name: String): String = name.getSensorTag()

/**
 * timeLag is the sensor's clock minus the phone's, in seconds.
 */
@ColorInt
fun Context.getTimeLagColor(timeLag: Int): Int =
    ContextCompat.getColor(this, if (timeLag != 0) R.color.alarmColor else R.color.secondary_text)

@JvmName("timeLagColorOf")
@ColorInt
fun getTimeLagColor(context: Context, timeLag: Int): Int = context.getTimeLagColor(timeLag)

fun String.toValue(default: String): String = ifBlank { default }

@JvmName("valueOf")
fun toValue(s: String, default: String): String = s.toValue(default)

/**
 * Copies the stream to out and closes both; progress gets the total number of bytes copied after
 * each block.
 */
fun InputStream.copyInputStreamToFile(out: OutputStream, progress: (Int) -> Unit) {
    use { input ->
        out.use { output ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var total = 0
            var count = input.read(buffer)
            while (count >= 0) {
                output.write(buffer, 0, count)
                total += count
                progress(total)
                count = input.read(buffer)
            }
        }
    }
}
