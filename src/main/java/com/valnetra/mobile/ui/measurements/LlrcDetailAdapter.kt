/*
 * A detail list for one measurement group, with one row per item rendered from its file in
 * viewModel.folder. viewModel and position must be assigned before items is first read. items is
 * lazy, so changing position afterwards does not change the list.
 */
package com.valnetra.mobile.ui.measurements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.EchoViewBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp
import java.io.File

class LlrcDetailAdapter(val measurementDetailListener: MeasurementDetailListener) : RecyclerView.Adapter<EchoViewHolder> () {

    lateinit var viewModel: MeasViewModel
    var position = 0

    /**
     * This throws if filteredMeasurements has no value or if the entry at position is not a Group.
     */
    private val items by lazy { (viewModel.filteredMeasurements.value!![position] as Meas.Group).items }

    /**
     * This throws NoSuchElementException if the group is empty.
     */
    fun isPbuc() = items.first().subType == Meas.SubType.PBUC

    fun sendingState(position: Int): MeasurementSendingState = viewModel.sendingState(items[position].filename)

    fun send(view: View, context: Context, position: Int) {
        viewModel.sendItem(view, context, items[position].filename)
    }

    fun removeItem(subPosition: Int) {
        // The view model is given the group index and the row index. The adapter then reports only
        // that row as removed.
        viewModel.removeMeasurement(position, subPosition)
        notifyItemRemoved(subPosition)
    }

    fun resetItem(position: Int) {
        items[position].toSingle().timestamp = Timestamp(0u)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchoViewHolder {
        val binding = EchoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EchoViewHolder(binding, measurementDetailListener)
    }

    override fun onBindViewHolder(holder: EchoViewHolder, position: Int) {
        // Each row binds a File joined from viewModel.folder and the item's filename.
        holder.bind(File(viewModel.folder, items[position].filename))
    }

    override fun getItemCount() = items.size
}
