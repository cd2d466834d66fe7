/*
 * Holds a schedule as an ordered list of steps. isEq compares two schedules step by step, matching
 * on record count and record period.
 */
package com.valnetra.mobile.model.sensors.apdu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(
    val steps: List<ScheduleItem>
) {
    companion object {
        const val MAX_COUNT = 10
        private const val SIZE_OF_ITEM = 4
        /**
         * Ten steps of four bytes each make 40 bytes.
         */
        const val SIZE_OF = MAX_COUNT * SIZE_OF_ITEM
    }

    fun isEq(other: Schedule): Boolean {
        if (other.steps.size != steps.size) return false

        other.steps.forEachIndexed { index, item ->
            if (steps[index].recN != item.recN
                || steps[index].recPeriod != item.recPeriod
            ) return false
        }

        return true
    }
}
