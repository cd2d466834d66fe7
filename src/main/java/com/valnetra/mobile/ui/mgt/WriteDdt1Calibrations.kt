/*
 * Builds calibration parameters from cpt, cp and ct and writes them to the device only if they
 * differ from the view model's; it then stores a copy read back through the driver and queues it
 * for the backend (calibrationsWritten).
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.ble.DataDriver
import com.valnetra.mobile.model.sensors.ddt.CalibrationParameters

suspend fun writeDdt1Calibrations(
    viewModel: MgtViewModel,
    newCalibrations: DdtNewCalibrations,
    version: DeviceVersion
): Boolean {
    val calibrations = CalibrationParameters(newCalibrations.cpt, newCalibrations.cp, newCalibrations.ct)
    // The !! throws if no current calibrations are loaded.
    if (calibrations.toByteArray().contentEquals(viewModel.ddtCalibrationParameters.value!!.toByteArray()))
        return false // Значения не изменились, обновлять его не нужно
    // Запишем калибровки на устройство
    calibrations.write(viewModel.driver as DataDriver)

    // The stored value is read from the device, not taken from the built object.
    val written = CalibrationParameters(viewModel.driver as DataDriver)
    viewModel.ddtSetCalibrationParameters(written)
    viewModel.calibrationsWritten(newCalibrations.serialNumber, newCalibrations.pin, written.toByteArray())

    return true // Значения изменились, обновляем настройки на устройстве
}
