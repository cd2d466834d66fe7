/*
 * New calibration parameters addressed to a device by serial number and pin.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.du.CalibrationParameters

data class DuNewCalibrations(
        val serialNumber: UInt,
        val pin: UInt,
        val calibrations: CalibrationParameters
)
