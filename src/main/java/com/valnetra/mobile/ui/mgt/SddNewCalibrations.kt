/*
 * Holds five read-only numeric fields as one value, compared field by field.
 */
package com.valnetra.mobile.ui.mgt

data class SddNewCalibrations(
    val serialNumber: UInt,
    val pin: UInt,
    val loadOffset: Short,
    val loadGain: Float,
    val flags: UShort,
)
