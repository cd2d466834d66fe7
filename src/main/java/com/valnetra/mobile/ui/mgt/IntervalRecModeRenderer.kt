/*
 * Switches the recording settings controls by mode index: 0 shows the daily record time and its
 * label, 1 shows the interval period, and 2 shows the schedule with its edit button.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

internal class IntervalRecModeRenderer(
    private val binding: FragmentSddOptionsBinding
) : (Int) -> Unit {

    override fun invoke(mode: Int) {
        // Every view is set on each call, so switching modes hides the old controls, and any value
        // outside 0 to 2 hides all five.
        binding.everyDayRecTime.visibility = if (mode == 0)
            View.VISIBLE
        else
            View.GONE
        binding.textView20.visibility = if (mode == 0)
            View.VISIBLE
        else
            View.GONE
        binding.intervalRecPeriod.visibility = if (mode == 1)
            View.VISIBLE
        else
            View.GONE
        binding.schedule.visibility = if (mode == 2)
            View.VISIBLE
        else
            View.GONE
        binding.editScheduleButton.visibility = if (mode == 2)
            View.VISIBLE
        else
            View.GONE
    }

}
