/*
 * Applies measurement parameters read from the device to the options form. It first sets the
 * visibility of the optional checkboxes and the fragment's preset speed. Then, unless the view
 * model restores saved form state, it pushes the schedule to the shared view model and copies
 * every field into the views.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import android.widget.ArrayAdapter
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.model.sensors.apdu.MeasurementParameters
import com.valnetra.mobile.ui.utils.toValue
import java.util.Locale

internal class MeasurementParametersHandler(
    private val binding: FragmentApduOptionsBinding,
    private val fragment: ApduOptionsFragment
) : Function1<MeasurementParameters, Unit> {

    override fun invoke(parameters: MeasurementParameters) {
        binding.onlineModeCheckBox.visibility =
            if (parameters.onlineMode == null) View.GONE else View.VISIBLE
        binding.bsps3ModeCheckBox.visibility =
            if (parameters.bsps3Mode == null) View.GONE else View.VISIBLE
        // The raw value is in tenths, so 3400 becomes 340.0.
        this.fragment.presetSpeed = parameters.presetSpeed.toInt() * 0.1f
        // Device values are copied only when restore returns false, so a restored form is not
        // overwritten.
        if (!this.fragment.viewModel.restore(this.binding)) {
            fragment.mgtViewModel.apduSetSchedule(parameters.schedule)
            binding.header.shop.setText(parameters.shop.toValue("0"))
            binding.header.oilField.setText(parameters.field.toValue("0"))
            binding.header.pad.setText(parameters.cluster.toValue("0"))
            binding.header.well.setText(parameters.well.toValue("0"))
            binding.echogramMode.checkAt(parameters.flags.rType.toInt())
            binding.echogramDuration.setText(parameters.duration.toString())
            // Locale.US keeps a dot as the decimal separator, so 2.34 shows as "2.3" whatever the
            // device locale.
            binding.micSens.setText(String.format(Locale.US, "%.1f", parameters.micSens))
            // The entry is found by the speed table's name string, so the adapter's entries must
            // match those names.
            binding.acsVelocityTable.setSelection(
                (binding.acsVelocityTable.adapter as ArrayAdapter<String>)
                    .getPosition(parameters.speedTable.name)
            )
            binding.acsVelocityManuallyCheckBox.isChecked = parameters.flags.soundSpeedSet
            binding.gasEquipmentCheckBox.isChecked = parameters.flags.gasEquip
            binding.checkCriticalLevelCheckBox.isChecked = parameters.flags.levelControl
            // The flag is used as a spinner position in DeviceInfoHandler's order: auto, manual,
            // manual-and-start.
            binding.operatingMode.setSelection(parameters.flags.operatingMode)
            if (parameters.onlineMode != null)
                binding.onlineModeCheckBox.isChecked = parameters.onlineMode
            if (parameters.bsps3Mode != null)
                binding.bsps3ModeCheckBox.isChecked = parameters.bsps3Mode
        }
    }
}
