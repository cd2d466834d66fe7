/*
 * Colours the header time text by a time lag value, using the fragment's context, so the fragment
 * must be attached when this runs.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.ui.utils.getTimeLagColor

internal class TimeLagColorRenderer(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (Int) -> Unit {

    override fun invoke(timeLag: Int) {
        binding.header.timeValue.setTextColor(fragment.requireContext().getTimeLagColor(timeLag))
    }

}
