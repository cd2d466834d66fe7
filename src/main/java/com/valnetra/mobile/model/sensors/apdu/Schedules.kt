/*
 * Wraps a list of named schedules as a single value.
 */
package com.valnetra.mobile.model.sensors.apdu

data class Schedules(
    val items: List<NamedSchedule>
)
