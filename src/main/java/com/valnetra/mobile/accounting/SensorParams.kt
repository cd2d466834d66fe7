/*
 * Immutable sensor record whose optional calibrations text defaults to null.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SensorParams(
        val id: Long,
        val name: String,
        val serialNo: Int,
        val pin: Int,
        val calibrations: String? = null)
