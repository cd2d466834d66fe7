/*
 * RecyclerView adapter that shows measurement details, with one view holder kind for each
 * measurement type or subtype. Items are taken lazily from viewModel.filteredMeasurements, so
 * viewModel must be assigned before the first call that touches items. The list is captured once
 * at that first access. getItemViewType classifies every entry and, as a side effect, asks the
 * view model to load it. getTitle, wellbookParams and onCreateViewHolder all work from that code.
 * Single measurements bind from a file under viewModel.folder, while groups bind from the group
 * and the view model.
 */
package com.valnetra.mobile.ui.measurements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.DynViewBinding
import com.valnetra.mobile.databinding.EchoViewBinding
import com.valnetra.mobile.databinding.InvalidViewBinding
import com.valnetra.mobile.databinding.MeasGroupViewBinding
import com.valnetra.mobile.databinding.PtViewBinding
import com.valnetra.mobile.databinding.VtViewBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp
import java.io.File

class DetailAdapter(
    private val measurementDetailListener: MeasurementDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var viewModel: MeasViewModel
    /**
     * The !! throws if the LiveData has no value at first access. The same list instance is used
     * for the adapter's whole life, so getItemCount stays in step only if the view model changes
     * that list in place.
     */
    private val items by lazy { viewModel.filteredMeasurements.value!! }

    /**
     * The model is changed before the notification, so the RecyclerView sees the reduced count
     * when it reacts.
     */
    fun removeItem(position: Int) {
        viewModel.removeMeasurement(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns a string resource id; PT and EPT share one title.
     */
    fun getTitle(position: Int) =
        when (getItemViewType(position)) {
            TYPE_DYNAMOGRAM ->  R.string.dynamogram
            TYPE_VALVE_TEST ->  R.string.valve_test
            TYPE_ECHOGRAM ->    R.string.echogram
            TYPE_LLRC ->        R.string.llrc
            TYPE_PBUC ->        R.string.pbuc
            TYPE_PT ->          R.string.pressure_temperature
            TYPE_EPT ->         R.string.pressure_temperature
            else ->             R.string.measurement
        }

    /**
     * Only dynamogram and echogram entries report true.
     */
    fun wellbookParams(position: Int): Boolean =
        when (getItemViewType(position)) {
            TYPE_DYNAMOGRAM,
            TYPE_ECHOGRAM ->        true
            else ->                 false
        }

    /**
     * Every call, including those made from getTitle and wellbookParams, calls viewModel.load for
     * the entry. A group is classified by its first element, so an empty group makes first()
     * throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is Meas.Single -> {
                viewModel.load(item)
                return when (item.type) {
                    Meas.Type.VALVE_TEST -> TYPE_VALVE_TEST
                    Meas.Type.ECHOGRAM -> TYPE_ECHOGRAM
                    Meas.Type.DYNAMOGRAM -> TYPE_DYNAMOGRAM
                    Meas.Type.PRESSURE_TEMPERATURE -> TYPE_PT
                    else -> TYPE_INVALID
                }
            }
            is Meas.Group -> {
                val single = item.items.first()
                viewModel.load(single)
                when (single.type) {
                    Meas.Type.PRESSURE_TEMPERATURE -> TYPE_EPT
                    else -> {
                        when (single.subType) {
                            Meas.SubType.LLRC -> TYPE_LLRC
                            Meas.SubType.PBUC -> TYPE_PBUC
                            else -> TYPE_INVALID
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the state by the item's key, not by its position.
     */
    fun sendingState(position: Int): MeasurementSendingState =
        viewModel.sendingState(items[position].key)

    /**
     * Sends a one-element list containing only this item's key.
     */
    fun send(position: Int) {
        viewModel.sendItems(listOf(items[position].key))
    }

    /**
     * Sets the timestamp on the single measurement to zero.
     */
    fun resetItem(position: Int) {
        items[position].toSingle().timestamp = Timestamp(0u)
    }

    /**
     * The dynamogram, echogram and PT holders receive the detail listener. The LLRC, PBUC and EPT
     * codes share the group holder, and unknown codes fall back to the invalid view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            TYPE_DYNAMOGRAM ->
                DynViewHolder(
                    DynViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), measurementDetailListener
                )
            TYPE_VALVE_TEST ->
                VtViewHolder(
                    VtViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            TYPE_ECHOGRAM ->
                EchoViewHolder(
                    EchoViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), measurementDetailListener
                )
            TYPE_LLRC,
            TYPE_PBUC,
            TYPE_EPT ->
                MeasGroupViewHolder(
                    MeasGroupViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            TYPE_PT ->
                PtViewHolder(
                    PtViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), measurementDetailListener
                )
            else ->
                InvalidViewHolder(
                    InvalidViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
        }

    /**
     * Casts the item to Meas.Single; only the single-measurement branches of onBindViewHolder call
     * this.
     */
    private fun getFile(position: Int) =
        File(viewModel.folder, (items[position] as Meas.Single).filename)

    /**
     * InvalidViewHolder matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DynViewHolder ->         holder.bind(getFile(position))
            is VtViewHolder ->          holder.bind(getFile(position))
            is EchoViewHolder ->        holder.bind(getFile(position))
            is PtViewHolder ->          holder.bind(getFile(position))
            is MeasGroupViewHolder ->   holder.bind(items[position] as Meas.Group, viewModel, position)
        }
    }

    override fun getItemCount() = items.size

    /**
     * These are only view type codes; they must stay distinct for onCreateViewHolder to pick the
     * right holder.
     */
    companion object {
        const val TYPE_INVALID = 0
        const val TYPE_DYNAMOGRAM = 1
        const val TYPE_VALVE_TEST = 2
        const val TYPE_ECHOGRAM = 3
        const val TYPE_PT = 4
        const val TYPE_EPT = 12
        const val TYPE_LLRC = 10
        const val TYPE_PBUC = 11
    }
}
