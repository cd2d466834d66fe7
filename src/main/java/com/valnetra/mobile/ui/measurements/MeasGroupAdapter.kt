/*
 * Renders the single measurements of one group as cards in a nested list and sends taps to a
 * detail screen. onCreateViewHolder hides the well, first-value and checkbox views once per card
 * and installs a click listener. bind later stores the destination id in the root view's tag, and
 * the listener reads that tag at tap time. The navigation arguments pair the group's outer
 * position with the card's position in this adapter. Each bind first calls viewModel.load on the
 * measurement, then styles the card by type, sub-type, alarm flag and sending state.
 */
package com.valnetra.mobile.ui.measurements

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.Graph
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.CardMeasurementBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp

class MeasGroupAdapter(
    private val items: List<Meas.Single>,
    private val viewModel: MeasViewModel,
    val position: Int
) : RecyclerView.Adapter<MeasGroupAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardMeasurementBinding.inflate(inflater, parent, false)
        // These views are not used inside a group
        binding.itemWellLabel.visibility = View.GONE
        binding.itemFirstValueLabel.visibility = View.GONE
        binding.checked.visibility = View.GONE
        val holder = ViewHolder(binding)
        // The listener is installed once per holder, so it reads the tag and
        // absoluteAdapterPosition when the tap happens; a recycled holder navigates to whichever
        // item it currently shows.
        binding.root.setOnClickListener {
            val fragment = parent.findNavController()
            fragment.navigate(
                it.tag as Int,
                bundleOf("position" to position, "sub_position" to holder.absoluteAdapterPosition)
            )
        }
        return holder
    }

    /**
     * The position parameter shadows the constructor's position property: here it indexes items,
     * while the click listener's bundle uses the group position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val single = items[position]
        holder.bind(single)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: CardMeasurementBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(m: Meas.Single) {
            viewModel.load(m)
            // Only PRESSURE_TEMPERATURE goes to the pt detail; every other type, UNKNOWN included,
            // gets the llrc destination.
            binding.root.tag = when(m.type) {
                Meas.Type.PRESSURE_TEMPERATURE -> R.id.nav_pt_detail
                else -> R.id.nav_llrc_detail
            }
            if (m.type == Meas.Type.UNKNOWN) {
                binding.itemTypeLabel.background = ContextCompat.getDrawable(binding.itemTypeLabel.context, R.drawable.alarm_border_small)
                binding.itemTypeLabel.text = "?"
                binding.itemDateLabel.text = "-"
                binding.itemTimeLabel.visibility = View.GONE
                binding.itemMail.visibility = View.GONE
                // INVISIBLE keeps the space of the second value, unlike GONE for the time and mail
                // views.
                binding.itemSecondValueLabel.visibility = View.INVISIBLE
            } else {
                // Restores what the UNKNOWN branch may have hidden, because holders are reused
                // across items.
                binding.itemTimeLabel.visibility = View.VISIBLE
                binding.itemMail.visibility = View.VISIBLE
                binding.itemSecondValueLabel.visibility = View.VISIBLE
                val context = binding.root.context
                binding.itemTypeLabel.background =
                    if (m.alarm) ContextCompat.getDrawable(
                        context,
                        R.drawable.alarm_border_small
                    ) else null
                // The marker is PT for pressure-temperature, P for the PBUC sub-type and E
                // otherwise; the text colour below follows the same choice.
                binding.itemTypeLabel.text = context.getString(
                    when (m.type) {
                        Meas.Type.PRESSURE_TEMPERATURE -> R.string.pt_marker
                        else -> when (m.subType) {
                            Meas.SubType.PBUC -> R.string.p_marker
                            else -> R.string.e_marker
                        }
                    }
                )
                binding.itemTypeLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        when (m.type) {
                            Meas.Type.PRESSURE_TEMPERATURE -> R.color.ptColor
                            else -> when (m.subType) {
                                Meas.SubType.PBUC -> R.color.pColor
                                else -> R.color.echoColor
                            }
                        }
                    )
                )
                val dt = m.timestamp.toDateTime()
                binding.itemDateLabel.text = dt.format(Timestamp.DATE_FORMAT)
                binding.itemTimeLabel.text = dt.format(Timestamp.TIME_FORMAT)
                with(binding.itemMail) {
                    // Only ACTIVE and COMPLETE show an icon; any other state sets null, so a
                    // reused card drops an old icon.
                    setImageDrawable(when(viewModel.sendingState(m.filename)) {
                        MeasurementSendingState.ACTIVE -> ContextCompat.getDrawable(context,
                            R.drawable.ic_sending_in_progress)
                        MeasurementSendingState.COMPLETE -> ContextCompat.getDrawable(context,
                            R.drawable.ic_sending_completed)
                        else -> null
                    })
                }
                // For example, a PBUC secondValue of 12.345 shows "12.3 " plus the atm unit, and
                // another sub-type shows "12 " plus the metre unit; pressure-temperature text
                // comes from Graph.ddtPressureToText with a newline separator.
                m.secondValue?.let {
                    binding.itemSecondValueLabel.text = when (m.type) {
                        Meas.Type.PRESSURE_TEMPERATURE -> Graph.ddtPressureToText(context, it, '\n')
                        else -> when (m.subType) {
                            Meas.SubType.PBUC -> "%.1f ".format(m.secondValue) + context.getString(R.string.unit_atm)
                            else -> "%.0f ".format(m.secondValue) + context.getString(R.string.unit_m)
                        }
                    }
                    // The reset to black is needed because a reused card may still carry the
                    // not-available colour set below.
                    binding.itemSecondValueLabel.setTextColor(Color.BLACK)
                } ?: run {
                    binding.itemSecondValueLabel.text = context.getString(R.string.not_available_short)
                    binding.itemSecondValueLabel.setTextColor(ContextCompat.getColor(context, R.color.notAvailableColor))
                }
            }
        }
    }
}
