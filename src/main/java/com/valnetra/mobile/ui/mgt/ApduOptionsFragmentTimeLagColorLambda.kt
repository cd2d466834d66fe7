/*
 * Recolors the header's time value from a time lag, with getTimeLagColor choosing the color
 * through the fragment's context.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.ui.utils.getTimeLagColor

internal class ApduOptionsFragmentTimeLagColorLambda(
    private val binding: FragmentApduOptionsBinding,
    private val fragment: ApduOptionsFragment) : (Int) -> Unit {
    override operator fun invoke(timeLag: Int) {
        // requireContext throws if the fragment is detached when this runs.
        binding.header.timeValue.setTextColor(
            getTimeLagColor(fragment.requireContext(), timeLag))
    }
}
