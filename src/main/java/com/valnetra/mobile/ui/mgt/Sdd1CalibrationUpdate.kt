/*
 * Merges new offset, gain and flags into the stored calibration. When that changes anything, it
 * pushes the result to the device, refreshes the view model from a fresh read and queues it for
 * the backend (calibrationsWritten).
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters

// Writes changed calibration to the sensor and reloads it; returns false when nothing changed.
suspend fun MgtViewModel.sdd1CalibrationUpdate(
    version: DeviceVersion,
    newCalibrations: SddNewCalibrations
): Boolean {
    val calibrationParameters = sddCalibrationParameters.value!!
    return calibrationParameters
        .copy(
            loadOffset = newCalibrations.loadOffset,
            loadGain = newCalibrations.loadGain,
            flags = newCalibrations.flags
        )
        .takeIf { it != calibrationParameters }
        ?.let {
            it.write(driver as DataDriver)
            // Reading back from the driver makes the view model hold the device's values, not the
            // local copy.
            val updatedCalibrationParameters = CalibrationParameters(driver as DataDriver)
            sddSetCalibrationParameters(updatedCalibrationParameters)
            calibrationsWritten(newCalibrations.serialNumber, newCalibrations.pin, updatedCalibrationParameters.toByteArray())
            true
        } ?: false
}
