/*
 * Lists saved named schedules and reports select and delete clicks by schedule name. Click
 * listeners are created once per holder. Each one reads the item from the root view's tag, which
 * bind sets, so it always acts on the schedule currently shown. DiffUtil matches and compares
 * entries by name only.
 */
package com.valnetra.mobile.ui.mgt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.SelectScheduleItemBinding
import com.valnetra.mobile.model.sensors.apdu.NamedSchedule

class ApduSelectScheduleAdapter(
    private val onSelectItem: (name: String) -> Unit,
    private val onDeleteItem: (name: String) -> Unit,
) : ListAdapter<NamedSchedule, ApduSelectScheduleAdapter.ViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            SelectScheduleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        // The item is read from the tag when clicked instead of being captured here, since the
        // holder is reused for other positions.
        binding.deleteButton.setOnClickListener {
            val schedule = binding.root.tag as ApduSelectScheduleItem
            onDeleteItem(schedule.name)
        }
        binding.root.setOnClickListener {
            val schedule = binding.root.tag as ApduSelectScheduleItem
            onSelectItem(schedule.name)
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<NamedSchedule>() {
        override fun areItemsTheSame(
            oldItem: NamedSchedule,
            newItem: NamedSchedule,
        ): Boolean {
            return oldItem.name == newItem.name
        }

        /**
         * Only names are compared, so a changed step list under the same name does not count as a
         * content change.
         */
        override fun areContentsTheSame(
            oldItem: NamedSchedule,
            newItem: NamedSchedule,
        ): Boolean {
            return oldItem.name == newItem.name
        }
    }

    class ViewHolder(val binding: SelectScheduleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NamedSchedule) {
            // Read back by the click listeners.
            binding.root.tag = item
            binding.name.text = item.name
            val label = binding.root.context.getString(R.string.schedule_item_label_2)
            // A step with recN 3 and recPeriod 10 becomes "3x10" followed by the label, and steps
            // are joined with ", ".
            val description =
                item.content.steps.joinToString { node -> "${node.recN}x${node.recPeriod} $label" }
            binding.description.text = description
        }
    }
}
