/*
 * isEmpty treats 00:00 as an unused step, so midnight cannot be a real step.
 */
package com.valnetra.mobile.model.sensors.sdd_1.v_6_1

data class SddScheduleItem(val hour: UByte, val min: UByte) {

    val isEmpty
        get() = hour.toInt() == 0 && min.toInt() == 0
}
