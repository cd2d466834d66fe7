/*
 * Shows measurement items as RecyclerView rows, each with a colored type marker, the well, a date
 * and a time. The row list changes only through update, which diffs the old and new lists with
 * RoundDiffCallback, stores the new list, then sends just the changes to the view. Binding maps
 * each measurement type to a color and label and outlines rows flagged as alarms.
 */
package com.valnetra.mobile.ui.mgt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.MeasurementItemBinding
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp

class RoundAdapter : RecyclerView.Adapter<RoundAdapter.Holder>() {

    class Holder(val binding: MeasurementItemBinding): RecyclerView.ViewHolder(binding.root)

    /**  Items  */
    private var items: List<MeasItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            MeasurementItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            val ctx = root.context
            val color: Int
            @StringRes val textId: Int
            // The when covers every MeasurementInfo.Type, so color and textId are always assigned;
            // a new type needs its own branch before this compiles. Echogram and LLRC share a
            // color and differ only in label.
            when (item.type) {
                MeasurementInfo.Type.DYNAMOGRAM -> {
                    color = R.color.dynColor
                    textId = R.string.d_marker
                }
                MeasurementInfo.Type.ECHOGRAM -> {
                    color = R.color.echoColor
                    textId = R.string.e_marker
                }
                MeasurementInfo.Type.LLRC -> {
                    color = R.color.echoColor
                    textId = R.string.llrc_marker
                }
                MeasurementInfo.Type.PRESSURE_TEMPERATURE -> {
                    color = R.color.ptColor
                    textId = R.string.pt_marker
                }
                MeasurementInfo.Type.PBUC -> {
                    color = R.color.pColor
                    textId = R.string.pbuc_marker
                }
                MeasurementInfo.Type.VALVE_TEST -> {
                    color = R.color.vtColor
                    textId = R.string.vt_marker
                }
            }
            // Rows are recycled, so the background is cleared when there is no alarm, or a reused
            // row would keep an earlier alarm border.
            if (item.alarm)
                type.background = ContextCompat.getDrawable(ctx, R.drawable.alarm_border_small)
            else
                type.background = null
            type.setTextColor(ContextCompat.getColor(ctx, color))
            type.setText(ctx.getText(textId))
            well.setText(item.well)
            // Converts the timestamp once and formats the date and time from that same value.
            val timestamp = item.timestamp.toDateTime()
            date.setText(timestamp.format(Timestamp.DATE_FORMAT))
            time.setText(timestamp.format(Timestamp.TIME_FORMAT))
        }
    }

    /**
     *  Update Items
     */
    fun update(newItems: List<MeasItem>) {
        // The diff must run while items still holds the old list.
        val result = DiffUtil.calculateDiff(RoundDiffCallback(items, newItems))
        // Items is set before dispatching, so the size and rows the view asks for match the new
        // list.
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
