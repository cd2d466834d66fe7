/*
 * A RecyclerView adapter that shows a fixed list of single measurements as cards and opens the
 * detail screen when one is tapped. Cards are created in onCreateViewHolder, which also hides the
 * views no card uses and sets the click handler. The inner ViewHolder then fills each card in
 * bind, using the item's type, subtype, alarm flag, timestamp, second value and the view model's
 * sending state for its file. Views are recycled, so every branch in bind sets visibility,
 * background, icon and color again rather than relying on defaults.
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
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.CardMeasurementBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp

/**
 * position is this list's index in the outer list and is sent as the "position" navigation
 * argument, next to the tapped card's own index as "sub_position".
 */
class LlrcAdapter(
    private val items: List<Meas.Single>,
    private val viewModel: MeasViewModel,
    val position: Int
) :
    RecyclerView.Adapter<LlrcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = CardMeasurementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // These three views are hidden once per holder, because no path in bind makes them visible
        // again.
        binding.itemWellLabel.visibility = View.GONE
        binding.itemFirstValueLabel.visibility = View.GONE
        binding.checked.visibility = View.GONE
        val holder = ViewHolder(binding)
        // Keeps a named reference to the adapter, so the bundle clearly takes the adapter's
        // position property and not a holder index.
        val adapter = this
        binding.root.setOnClickListener {
            parent.findNavController().navigate(
                R.id.nav_llrc_detail,
                bundleOf(
                    "position" to adapter.position,
                    "sub_position" to holder.absoluteAdapterPosition
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: CardMeasurementBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(m: Meas.Single) {
            // Runs on every bind, before any view of the card is filled.
            viewModel.load(m)

            binding.run {
                // For an UNKNOWN type the card shows "?" with the alarm border and a "-" date. The
                // second value is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                if (m.type == Meas.Type.UNKNOWN) {
                    itemTypeLabel.run {
                        background =
                            ContextCompat.getDrawable(context, R.drawable.alarm_border_small)
                        text = "?"
                    }
                    itemDateLabel.text = "-"
                    itemTimeLabel.visibility = View.GONE
                    itemMail.visibility = View.GONE
                    itemSecondValueLabel.visibility = View.INVISIBLE
                } else {
                    // These are shown again because a recycled holder may have been hidden by the
                    // UNKNOWN branch.
                    itemTimeLabel.visibility = View.VISIBLE
                    itemMail.visibility = View.VISIBLE
                    itemSecondValueLabel.visibility = View.VISIBLE
                    val context = root.context
                    val isAlarm = m.alarm
                    itemTypeLabel.apply {
                        // Setting null when there is no alarm clears a border left over from an
                        // earlier bind.
                        background =
                            if (isAlarm) ContextCompat.getDrawable(
                                context,
                                R.drawable.alarm_border_small
                            ) else null
                        // PBUC gets the p marker and pColor, and every other subtype gets the echo
                        // marker and color.
                        text =
                            context.getString(if (m.subType == Meas.SubType.PBUC) R.string.p_marker else R.string.e_marker)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (m.subType == Meas.SubType.PBUC) R.color.pColor else R.color.echoColor
                            )
                        )
                    }

                    m.timestamp.toDateTime().run {
                        itemDateLabel.text = format(Timestamp.DATE_FORMAT)
                        itemTimeLabel.text = format(Timestamp.TIME_FORMAT)
                    }

                    // Only ACTIVE and COMPLETE show an icon. Any other state sets null, which
                    // removes a stale icon from a recycled view.
                    itemMail.setImageDrawable(
                        when (viewModel.sendingState(m.filename)) {
                            MeasurementSendingState.ACTIVE -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_sending_in_progress
                            )
                            MeasurementSendingState.COMPLETE -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_sending_completed
                            )
                            else -> null
                        }
                    )

                    // PBUC shows one decimal with the atm unit, so 12.34 gives "12.3 ". Other
                    // subtypes show no decimals with the m unit, so 12.6 gives "13 ".
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    if (m.secondValue != null) {
                        if (m.subType == Meas.SubType.PBUC) {
                            itemSecondValueLabel.text =
                                String.format(
                                    "%.1f ",
                                    m.secondValue
                                ) + context.getString(R.string.unit_atm)
                        } else {
                            itemSecondValueLabel.text =
                                String.format(
                                    "%.0f ",
                                    m.secondValue
                                ) + context.getString(R.string.unit_m)
                        }
                        // Black is set here because the null branch below switches the color to
                        // notAvailableColor.
                        itemSecondValueLabel.setTextColor(Color.BLACK)
                    } else {
                        itemSecondValueLabel.text = context.getString(R.string.not_available_short)
                        itemSecondValueLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.notAvailableColor
                            )
                        )
                    }
                }
            }
        }
    }
}
