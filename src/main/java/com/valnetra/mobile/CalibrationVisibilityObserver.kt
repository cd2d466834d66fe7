/*
 * Copies each calibration-visibility value onto the sensor calibration menu item, showing or
 * hiding it.
 */
package com.valnetra.mobile

import android.view.MenuItem

internal class CalibrationVisibilityObserver(
    private val sensorCalibrationMenuItem: MenuItem,
) : (Boolean) -> Unit {
    override fun invoke(isCalibrationVisible: Boolean) {
        sensorCalibrationMenuItem.isVisible = isCalibrationVisible
    }
}
