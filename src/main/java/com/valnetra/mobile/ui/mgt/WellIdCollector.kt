/*
 * Collects WellId values from a flow and writes shop, field, cluster and well into the four header
 * fields.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.data.WellId
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.ui.utils.toValue
import kotlinx.coroutines.flow.FlowCollector

internal class WellIdCollector(
    private val binding: FragmentSddOptionsBinding
) : FlowCollector<WellId> {

    /**
     * Because this writes views, the flow has to be collected on the main thread.
     */
    override suspend fun emit(id: WellId) {
        // Each part goes through toValue with "0" as its argument, so all four fields follow the
        // same rule.
        binding.header.shop.setText(id.shop.toValue("0"))
        binding.header.oilField.setText(id.field.toValue("0"))
        binding.header.pad.setText(id.cluster.toValue("0"))
        binding.header.well.setText(id.well.toValue("0"))
    }

}
