/*
 * Writes a schedule summary into the schedule field, showing at most three items, one per line
 * through ScheduleItemFormatter. A null list clears the field.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.SddScheduleItem

internal class ScheduleTextBinder(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (List<SddScheduleItem>?) -> Unit {
    override fun invoke(value: List<SddScheduleItem>?) {
        if (value != null)
            // Five items give three lines plus a line with the etc string, while exactly three
            // items add nothing; an empty list yields an empty text.
            binding.schedule.setText(
                StringBuilder().append(
                    value.take(3).joinToString(
                        separator = "\n",
                        transform = ScheduleItemFormatter()
                    )
                )
                    .append(
                        if (value.size > 3)
                            "\n" + fragment.getString(R.string.etc)
                        else
                            ""
                    ).toString()
            )
        else
            binding.schedule.setText("")
    }
}
