/*
 * Keeps the bsps test button's enabled state and its text color in step with one boolean.
 */
package com.valnetra.mobile.ui.mgt

import androidx.core.content.ContextCompat
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding

internal class BspsTestButtonObserver(
    private val binding: FragmentApduBinding,
    private val fragment: ApduFragment
) : (Boolean) -> Unit {
    override fun invoke(display: Boolean) {
        binding.bspsTestButton.isEnabled = display
        // The color is set alongside isEnabled: testBspsColor when enabled, disableButtonTextColor
        // when disabled.
        binding.bspsTestButton.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                if (display) R.color.testBspsColor else R.color.disableButtonTextColor
            )
        )
    }
}
