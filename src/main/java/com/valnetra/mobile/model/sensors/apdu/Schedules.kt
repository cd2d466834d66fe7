/*
 * Wraps a list of named schedules as a single value.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedules(
    val items: List<NamedSchedule>
)
