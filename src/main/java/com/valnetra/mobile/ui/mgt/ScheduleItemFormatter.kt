/*
 * Formats one schedule item as its hour and a zero-padded minute, so hour 7 and minute 5 give
 * 7:05.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.SddScheduleItem

internal class ScheduleItemFormatter : (SddScheduleItem) -> CharSequence {
    override fun invoke(item: SddScheduleItem) = "запись в %d:%02d".format(item.hour.toInt(), item.min.toInt())
}
