/*
 * Reacts to a DeviceInfo update by fitting the options screen to the device's firmware. It first
 * sets three capability flags on the fragment, then uses them to build the operating-mode spinner
 * and its listener and to show or hide the fourth echogram mode. When the additional group is
 * visible, it also fills in the version text and any firmware update on offer. The flags and the
 * chosen firmware are written to the fragment so its other code can read them.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.valnetra.mobile.R
import com.valnetra.mobile.data.version
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.utils.toHexId

internal class DeviceInfoHandler(
    private val binding: FragmentApduOptionsBinding,
    private val fragment: ApduOptionsFragment
) : Function1<DeviceInfo, Unit> {

    override fun invoke(info: DeviceInfo) {
        binding.header.title.text = info.detailName
        // Each flag includes the one before it, so support only widens with newer firmware.
        // Versions are Version(minor, major): firmware v1.15 allows manual mode but not
        // manual-and-start or the fourth echogram mode, while v1.19 or newer allows all of them.
        fragment.manualModeIsNotSupport = info.version.firmware < Version(15U, 1U)
        fragment.manualModeAndStartIsNotSupport =
            this.fragment.manualModeIsNotSupport || info.version.firmware < Version(16U, 1U)
        this.fragment.pbucIsNotSupport =
            this.fragment.manualModeAndStartIsNotSupport || info.version.firmware < Version(19U, 1U)

        // Spinner positions follow this array order (auto, manual, manual-and-start), and the
        // listener's position cases rely on it. A null array means the spinner is hidden below.
        val operationModes =
            if (fragment.manualModeIsNotSupport) {
                null
            } else if (fragment.manualModeAndStartIsNotSupport) {
                arrayOf(
                    fragment.getString(R.string.operating_mode_auto),
                    fragment.getString(R.string.operating_mode_manual)
                )
            } else {
                arrayOf(
                    fragment.getString(R.string.operating_mode_auto),
                    fragment.getString(R.string.operating_mode_manual),
                    fragment.getString(R.string.operating_mode_manual_and_start)
                )
            }

        // INVISIBLE keeps the button's space in the layout. The !! throws if no radio button
        // exists at index 3.
        binding.echogramMode.getRadioButtonAt(3)!!.visibility =
            if (fragment.pbucIsNotSupport) View.INVISIBLE else View.VISIBLE

        if (operationModes != null) {
            binding.operatingMode.adapter = ArrayAdapter<String>(
                this.fragment.requireContext(),
                android.R.layout.simple_list_item_activated_1,
                operationModes
            )
            binding.operatingMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Auto turns the three option checkboxes back on. Both manual modes clear the
                    // checkboxes before disabling them, so no hidden checked option remains.
                    when (position) {
                        0 -> {
                            binding.gasEquipmentCheckBox.isEnabled = true
                            binding.onlineModeCheckBox.isEnabled = true
                            binding.bsps3ModeCheckBox.isEnabled = true
                        }

                        1, 2 -> {
                            binding.gasEquipmentCheckBox.isChecked = false
                            binding.onlineModeCheckBox.isChecked = false
                            binding.bsps3ModeCheckBox.isChecked = false
                            binding.gasEquipmentCheckBox.isEnabled = false
                            binding.onlineModeCheckBox.isEnabled = false
                            binding.bsps3ModeCheckBox.isEnabled = false
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        } else {
            binding.operatingMode.visibility = View.GONE
            binding.operatingModeLabel.visibility = View.GONE
        }

        // Version text and the update offer are filled only when the additional group is already
        // visible; otherwise fragment.firmware is left as it was.
        if (binding.additionalGroup.visibility == View.VISIBLE) {
            binding.version.text = fragment.getString(
                R.string.version,
                info.version.firmware.info,
                info.version.hardware.info,
                info.id.toHexId()
            )
            // NOT_REQUIRED discards any offered firmware; otherwise info.firmware decides, and a
            // null value also hides the update button.
            val firmware = if (info.updateStatus == DeviceInfo.UpdateStatus.NOT_REQUIRED)
                null
            else
                info.firmware
            binding.updateFirmwareButton.visibility = if (firmware == null) View.GONE else View.VISIBLE
            binding.update.text =
                if (firmware == null)
                    this.fragment.getString(R.string.no_firmware_update)
                else
                    this.fragment.getString(R.string.firmware_update_available, firmware.version.info)
            fragment.firmware = firmware
        }
    }
}
