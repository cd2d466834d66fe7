/*
 * Fills the options screen header and version line from a DeviceInfo and decides whether a
 * firmware update is offered. The version text combines the firmware and hardware version info
 * with the hex form of the device id. The chosen firmware and the measurement count are also
 * written back into the fragment, so later fragment actions use the values from the latest render.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import com.valnetra.mobile.R
import com.valnetra.mobile.data.version
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.utils.toHexId

internal class DeviceInfoRenderer(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (DeviceInfo) -> Unit {

    override fun invoke(info: DeviceInfo) {
        binding.header.title.setText(info.detailName)
        binding.version.setText(
            fragment.getString(
                R.string.version,
                info.version.firmware.info,
                info.version.hardware.info,
                info.id.toHexId()
            )
        )

        // A NOT_REQUIRED status hides the update even when info.firmware is set; otherwise a null
        // firmware also counts as no update.
        val firmware = if (info.updateStatus == DeviceInfo.UpdateStatus.NOT_REQUIRED)
            null
        else
            info.firmware
        binding.updateFirmwareButton.visibility = if (firmware == null)
            View.GONE
        else
            View.VISIBLE
        binding.update.text = if (firmware == null)
            fragment.getString(R.string.no_firmware_update)
        else
            fragment.getString(
                R.string.firmware_update_available,
                firmware.version.info
            )
        fragment.firmware = firmware
        fragment.measCount = info.measCount
    }

}
