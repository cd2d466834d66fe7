/*
 * Copies the battery-period and lifetime counters from Statistics into the form's text fields.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.Statistics
import com.valnetra.mobile.utils.Timestamp

internal class StatisticsBinder(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (Statistics) -> Unit {
    override fun invoke(newValue: Statistics) = with(binding) {
        batOnN.setText(newValue.batOnN.toString())
        // Unsigned integer division truncates to whole units of 3600, so 7199 gives 1.
        batWorkTime.setText((newValue.batWorkTime / 3600u).toString())
        batDynRecN.setText(newValue.batDynRecN.toString())
        batValveRecN.setText(newValue.batValveRecN.toString())
        // A zero timestamp value shows the not_available string instead of a formatted date.
        batChangeTime.setText(
            if (newValue.batChangeTime.value == 0u)
                fragment.getString(R.string.not_available)
            else
                newValue.batChangeTime.toText(Timestamp.DATE_FORMAT)
        )
        onN.setText(newValue.onN.toString())
        workTime.setText((newValue.workTime / 3600u).toString())
        dynRecN.setText(newValue.dynRecN.toString())
        valveRecN.setText(newValue.valveRecN.toString())
    }
}
