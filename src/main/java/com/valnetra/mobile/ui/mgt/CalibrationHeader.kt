/*
 * Holds the header fields of a calibration record, and SIZE_OF is their packed byte count:
 * 2+4+8+4+4 = 22.
 */
package com.valnetra.mobile.ui.mgt

data class CalibrationHeader(
    val version: UShort = 1u,
    val timestamp: UInt = (System.currentTimeMillis() / 1000).toUInt(),

    val deviceId: ULong,
    val deviceNum: UInt,
    val pin: UInt,
) {
    companion object {
        const val SIZE_OF = 2 + 4 + 8 + 4 + 4
    }
}
