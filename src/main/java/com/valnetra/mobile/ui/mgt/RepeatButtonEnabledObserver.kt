/*
 * Enables or disables the repeat button to match each emitted boolean.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduBinding

internal class RepeatButtonEnabledObserver(private val binding: FragmentApduBinding) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        with(binding.repeatButton) {
            isEnabled = enabled
        }
    }
}
