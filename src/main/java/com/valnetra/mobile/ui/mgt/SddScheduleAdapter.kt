/*
 * Edits a schedule of up to twelve hour:minute times, one editable text row per entry. Incoming
 * SddScheduleItems become Item strings. Each Holder's TextWatcher writes edits back into the Item
 * stored in its root view tag. getSchedule parses the strings back into items. Focus tracking in
 * currentPosition tells the delete button which row to remove, and tells a newly added row to take
 * focus.
 */
package com.valnetra.mobile.ui.mgt

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.databinding.SddScheduleItemBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.SddScheduleItem
import com.valnetra.mobile.utils.HourMinInterval

class SddScheduleAdapter(schedule: List<SddScheduleItem>,
                         private val rv: RecyclerView,
                         private val addButton: ImageButton)
    : RecyclerView.Adapter<SddScheduleAdapter.Holder>() {

    init {
        addButton.setOnClickListener {
            addItem()
        }
    }

    private val items = schedule.map {
        // Masks both bytes to 0..255 before building the interval, whose text then becomes the
        // row's editable string.
        val interval = HourMinInterval(it.hour.toInt().and(0xff), it.min.toInt().and(0xff))
        Item(interval.toString())
    }.toMutableList()
    var currentPosition = -1

    fun getSchedule(): List<SddScheduleItem> {
        val result = mutableListOf<SddScheduleItem>()
        for (item in items) {
            // Blank rows, and rows that HourMinInterval rejects by throwing, are left out.
            if (item.text.isNotBlank()) {
                try {
                    val interval = HourMinInterval(item.text)
                    result += SddScheduleItem(interval.hours.toUByte(), interval.minutes.toUByte())
                } catch (e: Exception) {
                }
            }
        }
        return if (result.isEmpty()) {
            // Never returns an empty schedule: if no row is valid, a single 00:00 entry is
            // returned.
            listOf(SddScheduleItem(0u, 0u))
        } else {
            result.sortedBy {
                // Orders entries by minutes since midnight: 01:30 sorts as 90, before 02:00 at
                // 120.
                it.hour.toInt().and(0xff) * 60 + it.min.toInt().and(0xff)
            }.toSet().toList()
        }
    }

    private fun updateIndex(position: Int) {
        // A row scrolled off screen has no holder; it gets its label when bound again.
        val holder = rv.findViewHolderForAdapterPosition(position) as Holder? ?: return
        // Labels are 1-based, so position 0 shows "1.".
        holder.updateIndex(position + 1, itemCount)
    }

    private fun updateIndexes(fromPosition: Int) {
        for (i in fromPosition until itemCount)
            updateIndex(i)
    }

    fun updateTotalInfo() {
        // Disables adding once there are 12 rows; the delete listener and addItem call this again
        // to re-enable or disable it.
        addButton.isEnabled = itemCount < 12
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = SddScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = Holder(binding) {
            updateTotalInfo()
        }
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.buttons.visibility = if (hasFocus && itemCount > 1) View.VISIBLE else View.GONE
            if (hasFocus)
                currentPosition = holder.absoluteAdapterPosition
        }
        binding.deleteButton.setOnClickListener {
            // The row is taken from this holder before focus is cleared, because the focus
            // listener can write currentPosition.
            val pos = holder.absoluteAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            binding.root.clearFocus()
            currentPosition = -1
            items.removeAt(pos)
            notifyItemRemoved(pos)
            // Every row after the removed one moves up by one, so their labels are renumbered.
            updateIndexes(pos)
            updateTotalInfo()
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position], position == currentPosition)
        holder.updateIndex(position + 1, itemCount)
    }

    fun addItem() {
        items += Item()
        // Marks the new last row as current, so onBindViewHolder gives it focus when it is bound.
        currentPosition = items.size - 1
        notifyItemInserted(currentPosition)
        updateTotalInfo()
    }

    data class Item(var text: String = "")

    class Holder(val binding: SddScheduleItemBinding,
                 val onItemChanged: () -> Unit = {}) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.time.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    (binding.root.tag as Item).text = s.toString()
                }
            })
        }

        fun bind(item: Item, focused: Boolean) {
            // The tag is set before setText, because setText fires the watcher; otherwise the new
            // text would be written into the previously bound Item.
            binding.root.tag = item
            binding.time.setText(item.text)
            if (focused)
                binding.root.requestFocus()
        }

        fun updateIndex(index: Int, count: Int) {
            binding.index.text = "$index."
        }
    }
}
