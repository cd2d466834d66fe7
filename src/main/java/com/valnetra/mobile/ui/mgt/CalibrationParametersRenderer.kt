/*
 * Shows or hides the ISK group on the options screen from the calibration parameter flags.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters

internal class CalibrationParametersRenderer(private val binding: FragmentSddOptionsBinding) :
    (CalibrationParameters) -> Unit {

    override fun invoke(parameters: CalibrationParameters) {
        // Bit 0 of the flags controls the ISK group
        binding.iskGroup.visibility = if (parameters.flags and 1u > 0u)
            View.VISIBLE
        else
            View.GONE
    }

}
