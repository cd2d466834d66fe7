/*
 * Fills the calibration screen's title from the shared device info.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentPduCalibrationBinding

class PduCalibrationFragment : SensorOptionsFragment(R.layout.fragment_pdu_calibration) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPduCalibrationBinding.bind(view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the local
        // binding is never touched after that.
        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) { info ->
            binding.title.setText(info.detailName)
        }
    }
}
