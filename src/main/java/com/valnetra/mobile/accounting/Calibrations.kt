/*
 * Holds one calibration record and keeps its calibration data as a single string.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Calibrations(
    val id: Long,
    val name: String,
    val serialNo: Int,
    val pin: Int,
    val calibrations: String
)
