/*
 * Shows the single measurements of one group as cards, where the constructor's position is the
 * group's index in the outer list. Each bind loads the measurement into the view model, stores the
 * detail destination in the card's tag and fills the type marker, date, time, sending icon and
 * second value. A click on the card navigates to that destination, passing the group position and
 * the card's own index. Items are matched by file name, so a changed measurement with the same
 * file redraws in place.
 */
package com.valnetra.mobile.ui.measurements

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.Graph
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.CardMeasurementBinding
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.utils.Timestamp

class MeasurementGroupAdapter(
	private val viewModel: MeasViewModel, private val position: Int)
	: ListAdapter<Meas.Single, MeasurementGroupAdapter.ViewHolder>(DiffCallback()) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = CardMeasurementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		// These labels are hidden once per holder and bind never shows them again, so they stay
		// hidden on every card.
		binding.itemWellLabel.visibility = View.GONE
		binding.itemFirstValueLabel.visibility = View.GONE
		binding.checked.visibility = View.GONE
		val holder = ViewHolder(binding)
		// The root's tag holds the navigation destination set in bind()
		binding.root.setOnClickListener { view ->
			parent.findNavController().navigate(view.tag as Int,
				bundleOf("position" to position, "sub_position" to holder.absoluteAdapterPosition)) }
		return holder
	}

	/**
	 * The position parameter here shadows the group position property and is the item's index
	 * inside the group.
	 */
	override fun onBindViewHolder(holder: ViewHolder, position: Int) =
		holder.bind(viewModel, getItem(position))

	class ViewHolder(val binding: CardMeasurementBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(viewModel: MeasViewModel, measurement: Meas.Single) {
			// The measurement is loaded on every bind, before any view is filled.
			viewModel.load(measurement)
			// Every type except pressure-temperature, UNKNOWN included, opens the LLRC detail
			// screen.
			binding.root.tag = when (measurement.type) {
				Meas.Type.PRESSURE_TEMPERATURE -> R.id.nav_pt_detail
				else -> R.id.nav_llrc_detail
			}
			if (measurement.type == Meas.Type.UNKNOWN) {
				binding.itemTypeLabel.background = ContextCompat.getDrawable(binding.itemTypeLabel.context,
					R.drawable.alarm_border_small)
				binding.itemTypeLabel.text = "?"
				binding.itemDateLabel.text = "-"
				binding.itemTimeLabel.visibility = View.GONE
				binding.itemMail.visibility = View.GONE
				// INVISIBLE rather than GONE keeps the label's space, so the card layout does not
				// shift.
				binding.itemSecondValueLabel.visibility = View.INVISIBLE
			} else {
				// Holders are recycled, so views hidden for an unknown measurement must be shown
				// again here.
				binding.itemTimeLabel.visibility = View.VISIBLE
				binding.itemMail.visibility = View.VISIBLE
				binding.itemSecondValueLabel.visibility = View.VISIBLE
				val context = binding.root.context
				val alarm = measurement.alarm
				// The border is cleared to null when there is no alarm, so a recycled card drops
				// an earlier alarm border.
				binding.itemTypeLabel.background =
					if (alarm) ContextCompat.getDrawable(context, R.drawable.alarm_border_small) else null
				// Pressure-temperature gets its own marker; other types get the P marker for PBUC
				// and the echo marker for any other subtype.
				binding.itemTypeLabel.text = context.getString(when (measurement.type) {
					Meas.Type.PRESSURE_TEMPERATURE -> R.string.pt_marker
					else -> when (measurement.subType) {
						Meas.SubType.PBUC -> R.string.p_marker
						else -> R.string.e_marker
					}
				})
				binding.itemTypeLabel.setTextColor(
					ContextCompat.getColor(context, when (measurement.type) {
						Meas.Type.PRESSURE_TEMPERATURE -> R.color.ptColor
						else -> when (measurement.subType) {
							Meas.SubType.PBUC -> R.color.pColor
							else -> R.color.echoColor
						}
					}))
				val time = measurement.timestamp.toDateTime()
				binding.itemDateLabel.text = time.format(Timestamp.DATE_FORMAT)
				binding.itemTimeLabel.text = time.format(Timestamp.TIME_FORMAT)
				// Any state other than ACTIVE or COMPLETE sets a null image, which clears an icon
				// left by a recycled card.
				binding.itemMail.setImageDrawable(when (viewModel.sendingState(measurement.filename)) {
					MeasurementSendingState.ACTIVE -> ContextCompat.getDrawable(context, R.drawable.ic_sending_in_progress)
					MeasurementSendingState.COMPLETE -> ContextCompat.getDrawable(context, R.drawable.ic_sending_completed)
					else -> null
				})
				if (measurement.secondValue != null) {
					binding.itemSecondValueLabel.text = when (measurement.type) {
						Meas.Type.PRESSURE_TEMPERATURE ->
							Graph.ddtPressureToText(context, measurement.secondValue!!, '\n')
						else -> when (measurement.subType) {
							// A PBUC value of 12.34 gives "12.3 " followed by the atm unit;
							// otherwise 1234.6 gives "1235 " followed by the metre unit.
							Meas.SubType.PBUC -> "${"%.1f ".format(measurement.secondValue)}${context.getString(R.string.unit_atm)}"
							else -> "${"%.0f ".format(measurement.secondValue)}${context.getString(R.string.unit_m)}"
						}
					}
					// The colour is set back to black because the not-available branch recolours
					// the same label.
					binding.itemSecondValueLabel.setTextColor(Color.BLACK)
				} else {
					binding.itemSecondValueLabel.text = context.getString(R.string.not_available_short)
					binding.itemSecondValueLabel.setTextColor(ContextCompat.getColor(context, R.color.notAvailableColor))
				}
			}
		}
	}

	private class DiffCallback : DiffUtil.ItemCallback<Meas.Single>() {
		/**
		 * Identity is the file name, while content equality compares whole objects, so an edited
		 * measurement is rebound rather than re-inserted.
		 */
		override fun areItemsTheSame(oldItem: Meas.Single, newItem: Meas.Single) = oldItem.filename == newItem.filename

		override fun areContentsTheSame(oldItem: Meas.Single, newItem: Meas.Single) = oldItem == newItem
	}
}
