/*
 * Holds a serial number, a pin and three float arrays of calibration values.
 */
package com.valnetra.mobile.ui.mgt

data class DdtNewCalibrations(
    val serialNumber: UInt,
    val pin: UInt,
    val cpt: FloatArray,
    val cp: FloatArray,
    val ct: FloatArray
)
