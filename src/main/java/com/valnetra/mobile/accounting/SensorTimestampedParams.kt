/*
 * Pairs a sensor's parameters with a Long timestamp, and Moshi serializes the two together.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SensorTimestampedParams(
        val sensor: SensorParams,
        val timestamp: Long
)
