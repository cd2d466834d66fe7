/*
 * Binds one group row: a header built from the file of the group's first item sits above a
 * vertical nested list, which gets all the group's items through a MeasurementGroupAdapter given
 * the view model and the row position.
 */
package com.valnetra.mobile.ui.measurements

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.MeasGroupViewBinding
import com.valnetra.mobile.model.Header
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import java.io.File

class MeasGroupViewHolder(private val binding: MeasGroupViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(measGroup: Meas.Group, viewModel: MeasViewModel, position: Int) {
        // Assert: Don't add empty groups
        val item = measGroup.items.first()
        val context = binding.root.context
        val header = Header(File(viewModel.folder, item.filename))
        header.bind(binding.header)
        // A new layout manager and adapter are made on every bind, so a reused row keeps nothing
        // from its previous group.
        binding.recyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        val adapter = MeasurementGroupAdapter(viewModel, position)
        binding.recyclerView.adapter = adapter
        adapter.submitList(measGroup.items)
    }
}
