/*
 * Attaches a name to a Schedule; Schedules collects these pairs.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NamedSchedule(
    val name: String,
    val content: Schedule
)
