/*
 * Shows live current data: the device's sound speed fills the preset speed field and its time
 * fills the header.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.model.sensors.apdu.CurrentData
import java.util.Locale

internal class CurrentDataHandler(
    private val binding: FragmentApduOptionsBinding
) : Function1<CurrentData, Unit> {

    override fun invoke(data: CurrentData) {
        // Skipped while manual speed is checked, so a value the user typed is not replaced.
        if (!binding.acsVelocityManuallyCheckBox.isChecked) {
            binding.presetSpeed.setText(String.format(Locale.US, "%.1f", data.soundSpeed))
        }

        binding.header.timeValue.text = data.time.toText()
    }
}
