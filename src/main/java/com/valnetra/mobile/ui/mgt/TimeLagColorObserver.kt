/*
 * Colors the sensor date-time text from the time lag, with getTimeLagColor choosing the color from
 * the fragment's context.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduBinding
import com.valnetra.mobile.ui.utils.getTimeLagColor

internal class TimeLagColorObserver(
    private val binding: FragmentApduBinding,
    private val fragment: ApduFragment
) : (Int) -> Unit {
    override fun invoke(timeLag: Int) {
        binding.sensorDatetime.setTextColor(getTimeLagColor(fragment.requireContext(), timeLag))
    }
}
