/*
 * Short signals to the user: sound plays a short tone from the raw resources, vibrate gives one
 * short vibration. Both return at once; the tone's player frees itself when it ends.
 */
package com.valnetra.mobile.ui.utils

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.valnetra.mobile.R

private const val VIBRATION_MILLIS = 200L

fun sound(context: Context) {
    MediaPlayer.create(context, R.raw.sound1)?.apply {
        setOnCompletionListener { it.release() }
        start()
    }
}

fun vibrate(context: Context) {
    val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(VIBRATION_MILLIS)
    }
}
