package com.valnetra.mobile.ui.mgt

/**
 * Configuration of navigation targets for a [SensorFragment].
 *
 * @param main Id of the main screen destination.
 * @param options Optional id of the options screen destination.
 * @param calibration Optional id of the calibration screen destination.
 * @param unhandled True until MainActivity has handled this value.
 * @param f2 Mutable flag, enabled by default.
 */
data class SensorDestinations(
    val main: Int = 0,
    val options: Int = 0,
    val calibration: Int = 0,
    var unhandled: Boolean = true,
    var f2: Boolean = true,
)
