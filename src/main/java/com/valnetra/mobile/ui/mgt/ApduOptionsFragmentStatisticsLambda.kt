/*
 * Copies the statistics counters into the options form fields as text.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.model.sensors.apdu.Statistics

internal class ApduOptionsFragmentStatisticsLambda(
    private val binding: FragmentApduOptionsBinding) : (Statistics) -> Unit {
    override operator fun invoke(statistics: Statistics) {
        binding.onN.setText(statistics.onN.toString())
        // Unsigned integer division drops the remainder, so a workTime of 7199 shows 1.
        binding.workTime.setText((statistics.workTime / 3600u).toString())
        binding.echoRecN.setText(statistics.echoRecN.toString())
        binding.pressRecN.setText(statistics.pressRecN.toString())
    }
}
