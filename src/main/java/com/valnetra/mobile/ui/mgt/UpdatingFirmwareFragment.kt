/*
 * Displays firmware update progress for the current sensor by observing the view model's progress
 * value. The first positive value switches the description text once, and every value updates the
 * bar and a percentage label. The close button asks the view model to close the connection.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentUpdatingFirmwareBinding

class UpdatingFirmwareFragment :
    SensorFragment(R.layout.fragment_updating_firmware) {
    /**
     * Per-instance flag, so the description is changed only on the first positive value.
     */
    private var isStarted = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUpdatingFirmwareBinding.bind(view)
        binding.sensor.setText(mgtViewModel.sensorName)
        val progress = mgtViewModel.progress
        progress.observe(
            viewLifecycleOwner
        ) { integer ->
            if (!isStarted) {
                if (integer > 0) {
                    isStarted = true
                    binding.description.setText(R.string.updating_firmware)
                }
            }
            // The bar takes the raw value, while the label divides it by ten: 455 shows as "45.5
            // %", using the default locale's decimal separator.
            binding.progressBar.progress = integer
            // progress is reported in tenths of a percent
            binding.progressLabel.text = String.format("%.1f %%", integer / 10f)
        }
        binding.closeConnectionButton.setOnClickListener { v: View? -> mgtViewModel.closeConnection() }
    }
}
