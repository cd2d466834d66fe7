/*
 * SIZE_OF is the byte size of a full schedule: 12 items of 2 bytes each, 24 bytes in total.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

data class SddSchedule(val steps: List<SddScheduleItem>) {
    companion object {
        private const val SIZE_OF_ITEM = 2
        const val MAX_COUNT = 12
        const val SIZE_OF = MAX_COUNT * SIZE_OF_ITEM
    }
}
