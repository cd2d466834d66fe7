/*
 * Holds a calibration pair: a short offset and a float gain, both zero by default.
 */
package com.valnetra.mobile.model

data class CalData(var offset: Short = 0, var gain: Float = 0f)
