/*
 * Lists the pressure-temperature sub-measurements of one group, taken from the view model's
 * filtered list at the group position.
 */
package com.valnetra.mobile.ui.measurements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.PtViewBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import java.io.File

class PtDetailAdapter(val measurementDetailListener: MeasurementDetailListener) : RecyclerView.Adapter<PtViewHolder>() {

	var position = 0
	lateinit var viewModel: MeasViewModel

	/**
	 * Resolved only once, on first use, so viewModel and position must be set before then, and a
	 * later change to position does not switch groups.
	 */
	private val items: List<Meas.Single> by lazy {
		// The cast below throws if the entry at position is not a group.
		val value = viewModel.filteredMeasurements.value?.get(position)
		(value as Meas.Group).items
	}

	fun sendingState(position: Int) = viewModel.sendingState(items[position].filename)

	fun send(view: View, context: Context, position: Int) {
		viewModel.sendItem(view, context, items[position].filename) }

	fun removeItem(subPosition: Int) {
		// The view model removes the entry before the removal is announced, which keeps items and
		// the item count in step.
		viewModel.removeMeasurement(position, subPosition)
		notifyItemRemoved(subPosition)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PtViewHolder =
		PtViewHolder(PtViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			measurementDetailListener)

	override fun onBindViewHolder(holder: PtViewHolder, subPosition: Int) {
		holder.bind(
			File(viewModel.folder, items[subPosition].filename)) }

	override fun getItemCount(): Int = items.size
}
