/*
 * Sets the stop button label: value 0 shows the plain stop text, and any other value, including
 * null, is passed into the stop_timer format string.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

internal class StopTimerTextBinder(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        if (value == 0)
            binding.stopTimerButton.setText(R.string.stop)
        else
            binding.stopTimerButton.setText(fragment.getString(R.string.stop_timer, value))
    }
}
