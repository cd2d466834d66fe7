/*
 * Writes the value into the period field, hides the stop button while keeping its layout space,
 * shows the start button, and recolours the period label. A null value is rendered as the text
 * "null".
 */
package com.valnetra.mobile.ui.mgt

import android.annotation.SuppressLint
import android.view.View
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

@SuppressLint("SetTextI18n")
internal class PeriodResetBinder(private val binding: FragmentSddOptionsBinding): (Int?) -> Unit {
    override fun invoke(value: Int?) = with(binding) {
        period.setText(value.toString())
        stopTimerButton.visibility = View.INVISIBLE
        startTimerButton.visibility = View.VISIBLE

        periodLabel.setTextColor(-1506002365)
    }
}
