/*
 * Puts the time carried by each CurrentData into the header time field, replacing the previous
 * text.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CurrentData

internal class CurrentDataRenderer(
    private val binding: FragmentSddOptionsBinding
) : (CurrentData) -> Unit {

    override fun invoke(value: CurrentData) {
        binding.header.timeValue.setText(value.time.toText())
    }

}
