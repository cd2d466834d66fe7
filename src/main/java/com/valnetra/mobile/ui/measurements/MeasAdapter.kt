/*
 * Shows measurement records as cards in a RecyclerView and connects them to a string-keyed
 * selection tracker. setItems replaces the list, and onBindViewHolder passes each item and its
 * selection state to ViewHolder.bind. bind sends single records and groups to one card-filling
 * routine, which asks the shared view model to load the records and to report their sending state.
 * Meas.key drives the stable ids, the key provider and the details lookup, so all three agree on
 * which item is which. The viewModel and tracker properties must be assigned before the first
 * bind, click or selectAll, because these read them.
 */
package com.valnetra.mobile.ui.measurements

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.Graph
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.CardMeasurementBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.secondsToDuration2

class MeasAdapter : RecyclerView.Adapter<MeasAdapter.ViewHolder>() {

    /**
     * Holds one card binding and keeps the file name of the record it last showed, which
     * updateSendState uses to query the view model.
     */
    inner class ViewHolder(val binding: CardMeasurementBinding) : RecyclerView.ViewHolder(binding.root) {

        private var filename = ""

        fun bind(m: Meas, isSelected: Boolean = false, isCurrent: Boolean = false) {
            when (m) {
                is Meas.Single -> bindSingle(m, 0, isSelected, isCurrent)
                is Meas.Group  -> bindGroup(m, isSelected, isCurrent)
            }
        }

        /**
         * The position and key are read when the selection library asks for them, not when the
         * holder was bound, so they follow the holder's current place in the list.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
                object : ItemDetailsLookup.ItemDetails<String>() {
                    override fun getPosition(): Int = bindingAdapterPosition
                    override fun getSelectionKey(): String? =
                            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getKey(it) }
                }

        /**
         * Shows the in-progress or completed icon for the stored file name's sending state and
         * clears the icon for any other state.
         */
        private fun updateSendState() = binding.run {
            val context = root.context
            itemMail.setImageDrawable(when (viewModel.sendingState(filename)) {
                MeasurementSendingState.ACTIVE   -> ContextCompat.getDrawable(context, R.drawable.ic_sending_in_progress)
                MeasurementSendingState.COMPLETE -> ContextCompat.getDrawable(context, R.drawable.ic_sending_completed)
                else                             -> null
            })
        }

        /**
         * A group is drawn from its first item, with the group size as the count and its last item
         * passed as firstMeas. So type and values come from the first item, while the date, the
         * time and the pressure-temperature duration start come from the last item.
         */
        private fun bindGroup(m: Meas.Group, isSelected: Boolean, isCurrent: Boolean) =
                bindSingle(m.items.first(), m.items.size, isSelected, isCurrent, m.items.last())

        /**
         * count is 0 for a single record, which selects the single-record echogram markers and
         * leaves firstValue untouched.
         */
        private fun bindSingle(lastMeas: Meas.Single, count: Int, isSelected: Boolean, isCurrent: Boolean, firstMeas: Meas.Single? = null) = binding.run {
            filename = lastMeas.filename
            // Both records go through the view model's load before their type and values are read
            // below.
            viewModel.load(lastMeas)
            firstMeas?.let { viewModel.load(it) }
            // Unknown records get a placeholder card. The selection block at the end still runs,
            // so a selected unknown card shows its check mark despite the INVISIBLE set here.
            if (lastMeas.type == Meas.Type.UNKNOWN) {
                itemTypeLabel.background = ContextCompat.getDrawable(itemTypeLabel.context, R.drawable.alarm_border_small)
                itemTypeLabel.text = "?"
                itemWellLabel.text = "-"
                itemDateLabel.text = "-"
                itemTimeLabel.visibility = View.GONE
                itemMail.visibility = View.GONE
                itemFirstValueLabel.visibility = View.INVISIBLE
                itemSecondValueLabel.visibility = View.GONE
                checked.visibility = View.INVISIBLE
            } else {
                // Holders are recycled, so the views hidden for an unknown record must be made
                // visible again here.
                itemTimeLabel.visibility = View.VISIBLE
                itemMail.visibility = View.VISIBLE
                // For a group with no first value, the item count is written into the record
                // itself. For example, a group of 5 dynamograms then shows 5.00 with the force
                // unit in the first value label.
                if (count > 0 && lastMeas.firstValue == null) lastMeas.firstValue = count.toFloat()
                val context = root.context
                // (value format to second value format) to (marker color to marker text)
                val (formats, marker) = with(context) {
                    when (lastMeas.type) {
                        Meas.Type.DYNAMOGRAM
                        -> ("""%.2f ${getString(R.string.unit_tf)}""" to """%.1f ${getString(R.string.unit_m3)}""") to (R.color.dynColor to R.string.d_marker)
                        Meas.Type.ECHOGRAM
                        -> ("""%.0f ${getString(R.string.unit_meas_count_short)}""" to when (lastMeas.subType) {
                            Meas.SubType.PBUC -> """%.1f ${getString(R.string.unit_atm)}"""
                            else              -> """%.0f ${getString(R.string.unit_m)}"""
                        }) to (when (lastMeas.subType) {
                            Meas.SubType.PBUC -> R.color.pColor
                            else              -> R.color.echoColor
                        } to (if (count > 0) when (lastMeas.subType) {
                            Meas.SubType.PBUC  -> R.string.pbuc_marker
                            Meas.SubType.EMPTY -> R.string.e_marker
                            Meas.SubType.LLRC  -> R.string.llrc_marker
                        } else when (lastMeas.subType) {
                            Meas.SubType.PBUC          -> R.string.p_marker
                            Meas.SubType.EMPTY,
                            Meas.SubType.LLRC          -> R.string.e_marker
                        }))
                        Meas.Type.VALVE_TEST
                        -> ("""%.2f ${getString(R.string.unit_tf)}""" to "") to (R.color.vtColor to R.string.vt_marker)
                        Meas.Type.PRESSURE_TEMPERATURE
                        -> ("" to "") to (R.color.ptColor to R.string.pt_marker)

                        else -> ("" to "") to (R.color.alarmColor to R.string.unknown_marker)
                    }
                }
                val (valueFormat, altValueFormat) = formats
                val (markerColor, markerStringId) = marker
                itemTypeLabel.apply {
                    // The alarm border is set or cleared on every bind, so a recycled label never
                    // keeps an earlier card's border.
                    background =
                            if (lastMeas.alarm) ContextCompat.getDrawable(context, R.drawable.alarm_border_small) else null
                    text = context.getString(markerStringId)
                    setTextColor(ContextCompat.getColor(context, markerColor))
                }
                val dateTime = (firstMeas ?: lastMeas).timestamp.toDateTime()
                itemWellLabel.text = lastMeas.well
                itemDateLabel.text = dateTime.format(Timestamp.DATE_FORMAT)
                itemTimeLabel.text = dateTime.format(Timestamp.TIME_FORMAT)
                updateSendState()

                itemFirstValueLabel.run {
                    // The first value label is dropped only when a second value exists without a
                    // first one. With neither value, it stays and shows the not-available text in
                    // the not-available color.
                    visibility = if (lastMeas.firstValue == null && lastMeas.secondValue != null) View.GONE else View.VISIBLE
                    setTextColor(lastMeas.firstValue?.let { Color.BLACK }
                            ?: ContextCompat.getColor(context, R.color.notAvailableColor))
                    // Text is written only when the label is visible, so a hidden label keeps
                    // whatever text it had before.
                    if (visibility == View.VISIBLE) text = with(root.context) {
                        if (lastMeas.type == Meas.Type.PRESSURE_TEMPERATURE && firstMeas != null) getString(R.string.durat_label)
                        else lastMeas.firstValue?.let { String.format(valueFormat, it) }
                                ?: getString(R.string.not_available_short)
                    }
                }
                itemSecondValueLabel.run {
                    visibility = if (lastMeas.secondValue == null) View.GONE else View.VISIBLE
                    if (visibility == View.VISIBLE) text = with(root.context) {
                        if (lastMeas.type == Meas.Type.PRESSURE_TEMPERATURE) firstMeas?.let {
                            // The duration in seconds is the gap between the two timestamps plus
                            // the record's first value. For example, timestamps 1000 and 400 with
                            // a first value of 60 give 660. Without firstMeas, the pressure text
                            // from Graph is shown instead, split by a newline.
                            val durationTime = (lastMeas.timestamp.value - it.timestamp.value) + lastMeas.firstValue!!.toInt().toUInt()
                            secondsToDuration2(root.context, durationTime.toInt())
                        }
                                ?: Graph.ddtPressureToText(this, lastMeas.secondValue!!, '\n')
                        else String.format(altValueFormat, lastMeas.secondValue)
                    }
                }
            }
            // The highlight and check mark are set or cleared on every bind, since a recycled
            // holder may carry a previous card's selection look.
            if (isSelected) {
                checked.visibility = View.VISIBLE
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.selectedMeasurementColor))
            } else {
                checked.visibility = View.INVISIBLE
                root.background = null
            }
        }
    }

    private var items = emptyList<Meas>()

    init {
        // Stable ids let the selection library and item animations follow items across setItems
        // calls.
        setHasStableIds(true)
    }

    fun setItems(newItems: List<Meas>) {
        items = newItems
        // The whole list is rebound after any replacement, because no difference between the old
        // and new lists is computed.
        notifyDataSetChanged()
    }

    fun getKey(position: Int) = items[position].key

    /**
     * Returns -1 when no item has the key, which is the value of RecyclerView.NO_POSITION.
     */
    fun getPosition(key: String) = items.indexOfFirst { key == it.key }

    fun selectAll() {
        // Selects every key in the current list through the tracker.
        items.forEach { tracker.select(it.key) }
    }

    /**
     * The id comes from the key's hash, so an item keeps its id when the list is replaced.
     */
    override fun getItemId(position: Int) = getKey(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
                CardMeasurementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.root.setOnClickListener {
            // Taps open the detail screen only while nothing is selected; while a selection
            // exists, the tracker handles taps. The position is read at click time, because the
            // holder may have been rebound since it was created.
            if (!tracker.hasSelection()) parent.findNavController().navigate(R.id.nav_measurement_detail, bundleOf(
                    "root_position" to -1,
                    "position" to holder.absoluteAdapterPosition)
            )
        }
        return holder
    }

    override fun onBindViewHolder(
            holder: ViewHolder, position: Int
    ) {
        val meas = items[position]
        // Selection state is read from the tracker on every bind, so the tracker must exist before
        // the list is first shown.
        holder.bind(meas, tracker.isSelected(meas.key))
    }

    override fun getItemCount() = items.size

    lateinit var viewModel: MeasViewModel

    //region Selection
    lateinit var tracker: SelectionTracker<String>

    /**
     * Maps a touch to the details of the card under it. It returns null when the touch hits no
     * child or hits a holder of another type.
     */
    class MeasDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<String>? =
                recyclerView.findChildViewUnder(e.x, e.y)?.let { view ->
                    (recyclerView.getChildViewHolder(view) as? ViewHolder)?.getItemDetails()
                }
    }

    /**
     * SCOPE_CACHED tells the selection library that keys are needed only for items that are bound
     * or cached. Both lookups delegate to the adapter's current list.
     */
    class MeasKeyProvider(private val adapter: MeasAdapter) : ItemKeyProvider<String>(SCOPE_CACHED) {
        override fun getKey(position: Int) = adapter.getKey(position)
        override fun getPosition(key: String) = adapter.getPosition(key)
    }
    //endregion
}
