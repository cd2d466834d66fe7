/*
 * Edits an APDU recording schedule in a RecyclerView. The adapter copies the schedule steps into
 * mutable Items, and each holder writes typed recN and recPeriod values straight into the Item
 * kept in its root tag; getSchedule converts them back. currentPosition tracks the focused row and
 * anchors the add, delete, up and down actions. Every change to the counts or totals is reported
 * through onChanged as item count, total recordings and total duration.
 */
package com.valnetra.mobile.ui.mgt

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.ApduScheduleItemBinding
import com.valnetra.mobile.model.sensors.apdu.Schedule
import com.valnetra.mobile.model.sensors.apdu.ScheduleItem

class ApduScheduleAdapter(
    schedule: Schedule,
    private val rv: RecyclerView,
    private val onChanged: (totalItems: Int, totalRecInts: Int, totalDuration: Int) -> Unit
) : RecyclerView.Adapter<ApduScheduleAdapter.ViewHolder>() {


    /**
     * Steps are widened to Int for editing, and getSchedule narrows them back to UShort.
     */
    private val items = mutableListOf<Item>().apply {
        schedule.steps.map {
            Item(it.recPeriod.toInt(), it.recN.toInt())
        }.let {
            addAll(it)
        }
    }

    /**
     * A value of -1 means no row is focused, so addItem then inserts at index 0.
     */
    private var currentPosition: Int = -1
    private fun changePosition(newPosition: Int) {
        val oldPosition = currentPosition
        currentPosition = newPosition
        // This swaps the two items: also captures the old item before the inner assignment
        // overwrites it.
        items[newPosition] = items[oldPosition].also {
            items[oldPosition] = items[newPosition]
        }
        notifyItemMoved(oldPosition, newPosition)
        updateIndex(oldPosition)
        updateIndex(newPosition)

        // Only the first item affects the duration correction, so the totals are recomputed only
        // when position 0 takes part in the move.
        if (oldPosition == 0 || newPosition == 0) updateTotalInfo()
    }

    private fun updateIndex(position: Int) {
        // Холдеры вне экрана получат номер при привязке
        (rv.findViewHolderForAdapterPosition(position) as? ViewHolder)?.updateIndex(position+1, itemCount)
    }

    private fun updateIndexes(fromPosition: Int) {
        for (i in fromPosition until itemCount)
            updateIndex(i)
    }

    private fun updateTotalInfo() {
        // The total duration subtracts the first item's period when that item records anything.
        // For example, items (3,5) and (2,4) give 15 + 8 - 3 = 20.
        onChanged(
            itemCount,
            items.sumOf { it.recN },
            items.sumOf { it.duration }
                    - if (items.isNotEmpty() && items.first().recN > 0) items.first().recPeriod else 0
        )
    }

    fun getSchedule() : Schedule {
        return Schedule(
        items.map {
                ScheduleItem(it.recPeriod.toUShort(), it.recN.toUShort())
            }
        )
    }

    data class Item(var recPeriod: Int = 3, var recN: Int = 5) {
        val duration: Int get() = recPeriod*recN
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ApduScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = ViewHolder(binding) {updateTotalInfo()}
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            binding.buttons.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.duration.visibility = if (hasFocus) View.GONE else View.VISIBLE
            // The position is read when focus arrives, so it reflects any earlier moves and
            // removals.
            if (hasFocus) currentPosition = holder.absoluteAdapterPosition
        }

        binding.deleteButton.setOnClickListener {
            // The row is taken from this holder before focus is cleared, because the focus
            // listener can write currentPosition.
            val i = holder.absoluteAdapterPosition
            if (i == RecyclerView.NO_POSITION) return@setOnClickListener
            binding.root.clearFocus()
            currentPosition = -1
            items.removeAt(i)
            notifyItemRemoved(i)
            // Rows after the removed one shift up by one, so their shown numbers and arrow states
            // are refreshed.
            updateIndexes(i)
            updateTotalInfo()
        }

        binding.upButton.setOnClickListener {
            if (currentPosition > 0) {
                changePosition(currentPosition-1)
            }
        }

        binding.downButton.setOnClickListener {
            // The last row cannot move down, so its position must stay below items.size - 1.
            if (currentPosition < items.size-1 ) {
                changePosition(currentPosition+1)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The focused row requests focus again on rebind, so a recycled holder shows its buttons
        // once more.
        holder.bind(items[position], position == currentPosition)
        holder.updateIndex(position+1, itemCount)
    }

    override fun getItemCount(): Int = items.size

    fun addItem() {
        // The new item goes right after the focused row and becomes the focused position; with
        // nothing focused, it goes at index 0.
        items.add(++currentPosition, Item())
        notifyItemInserted(currentPosition)
        updateIndexes(maxOf(currentPosition - 1, 0))
        updateTotalInfo()
    }

    class ViewHolder(
        private val binding: ApduScheduleItemBinding,
        private val onItemChanged: () -> Unit

    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recN.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val s1 = s.toString()
                    // Blank text is ignored, and the item keeps its previous value.
                    if (s1.isBlank()) return
                    val i = s1.toInt()
                    // Over the limit, the last typed character is dropped. Rewriting the Editable
                    // runs this watcher again with the shorter text.
                    if (i > ScheduleItem.MAX_REC_N) {
                        s?.clear()
                        s?.append(s1.dropLast(1))
                    } else {
                        // bind sets the tag before calling setText, so this updates the item now
                        // bound. A bind itself also triggers onItemChanged.
                        val item = binding.root.tag as Item
                        item.recN = i
                        updateDuration()
                        onItemChanged()
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            binding.recPeriod.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val s1 = s.toString()
                    if (s1.isBlank()) return
                    val i = s1.toInt()
                    // This is the same handling as for recN, with the cap set by MAX_REC_PERIOD.
                    if (i > ScheduleItem.MAX_REC_PERIOD) {
                        s?.clear()
                        s?.append(s1.dropLast(1))
                    } else {
                        val item = binding.root.tag as Item
                        item.recPeriod = i
                        updateDuration()
                        onItemChanged()
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        private fun updateDuration() {
            val item = binding.root.tag as Item
            binding.duration.text = binding.root.context.getString(R.string.schedule_item_label_3, item.duration)
        }

        fun bind(item: Item, focused: Boolean) {
            binding.root.tag = item
            binding.recN.setText(item.recN.toString())
            binding.recPeriod.setText(item.recPeriod.toString())
            if (focused) binding.root.requestFocus()
        }

        fun updateIndex(index: Int, count: Int) {
            // The index is 1-based: Up is disabled on the first row and Down on the last (index
            // equal to count).
            binding.index.text = "$index."
            binding.upButton.isEnabled = index > 1
            binding.downButton.isEnabled = index < count
        }
    }

}
