/*
 * Pairs a sensor's parameters with a Long timestamp, and Moshi serializes the two together.
 */
package com.valnetra.mobile.accounting

data class SensorTimestampedParams(
        val sensor: SensorParams,
        val timestamp: Long
)
