/*
 * Pairs a record period with a record count. duration multiplies the two, and a zero period marks
 * an empty step.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleItem(
    val recPeriod: UShort,
    val recN: UShort
) {
    companion object {
        val MAX_REC_PERIOD = 1440
        val MAX_REC_N = 65535
    }

    val duration
        get() = recPeriod.toInt() * recN.toInt()

    val isEmpty get() = recPeriod.toInt() == 0
}
