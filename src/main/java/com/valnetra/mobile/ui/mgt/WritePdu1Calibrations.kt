/*
 * Writes changed calibrations to the device, rebuilds them from the driver without a version, and
 * stores that copy in the view model and queues it for the backend (calibrationsWritten); unchanged
 * values are never written.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.du.CalibrationParameters

suspend fun writePdu1Calibrations(
    viewModel: MgtViewModel,
    newCalibrations: DuNewCalibrations,
    version: DeviceVersion
): Boolean {
    // The !! throws if no current calibrations are loaded yet.
    if (newCalibrations.calibrations == viewModel.duCalibrationParameters.value!!)
        return false // Значения не изменились, обновлять его не нужно
    newCalibrations.calibrations.write(viewModel.driver as DataDriver)

    // Reading back through the driver means the stored value comes from the device and not from
    // newCalibrations.
    val calibrations = CalibrationParameters(viewModel.driver as DataDriver)
    viewModel.duSetCalibrationParameters(calibrations)
    viewModel.calibrationsWritten(newCalibrations.serialNumber, newCalibrations.pin, calibrations.toByteArray())

    return true // Значения изменились, обновляем настройки на устройстве
}
