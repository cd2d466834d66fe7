/*
 * Mirrors one progress value onto both the bar and its label.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduBinding

internal class ProgressPercentObserver(private val binding: FragmentApduBinding) : (Int) -> Unit {
    // Progress arrives in tenths of a percent.
    override fun invoke(percent: Int) {
        with(binding.progressBar) { progress = percent }
        // For example, 505 shows as 50.5 %, and %% prints one literal percent sign.
        with(binding.progressLabel) { text = "%.1f %%".format(percent / 10f) }
    }
}
