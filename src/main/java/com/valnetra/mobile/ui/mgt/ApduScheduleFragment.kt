/*
 * Shows the APDU schedule held by the shared view model as an editable list and keeps the add
 * button and the totals in step with the list's changes. Edited steps are written back through
 * setSchedule. Save keeps the current name. Save-as first asks for a name in a dialog, and its
 * result comes back through the listener registered at the end of onViewCreated.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduScheduleBinding
import com.valnetra.mobile.model.sensors.apdu.NamedSchedule
import com.valnetra.mobile.ui.utils.NameEditDialog

class ApduScheduleFragment : Fragment(R.layout.fragment_apdu_schedule) {
    /**
     * Scoped to the activity, so other screens of the same activity share this view model and see
     * the schedule stored here.
     */
    private val mgtViewModel by activityViewModels<MgtViewModel>()

    private fun setSchedule(
        adapter: ApduScheduleAdapter,
        fragment: ApduScheduleFragment,
        name: String,
    ) {
        val schedule = NamedSchedule(name, adapter.getSchedule())
        // A blank name is never added to the saved set, but the schedule is still made the current
        // one below.
        if (schedule.name.isNotBlank()) {
            fragment.mgtViewModel.apduAddNamedSchedule(schedule)
        }
        fragment.mgtViewModel.apduSetNamedSchedule(schedule)
        // Leaves this screen only after the schedule has been stored.
        fragment.findNavController().popBackStack()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentApduScheduleBinding.bind(view)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

        // A current schedule must exist before this screen opens, because the !! below throws on
        // null.
        val schedule: NamedSchedule? = mgtViewModel.apduNamedSchedule.value

        // The listener allows at most 10 steps. For example, 1565 minutes gives 26 hours, which
        // shows as 1 day, 2 hours and 5 minutes. Zero parts are left out, so a zero total shows
        // empty text.
        val adapter =
            ApduScheduleAdapter(
                schedule!!.content,
                binding.recyclerView,
                onChanged = { count, totalTransmissions, totalDuration ->
                    binding.addButton.isEnabled = count < 10
                    binding.totalCount.text = totalTransmissions.toString()
                    // totalDuration is given in minutes
                    val totalHours = totalDuration / 60
                    val days = totalHours / 24
                    val hours = totalHours - days * 24
                    val minutes = totalDuration - totalHours * 60
                    var text = ""
                    if (days > 0) text += getString(R.string.schedule_total_duration_days, days)
                    if (hours > 0) text += getString(R.string.schedule_total_duration_hours, hours)
                    if (minutes > 0) text += getString(R.string.schedule_total_duration_minutes, minutes)
                    binding.totalDuration.text = text
                },
            )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL),
        )

        binding.addButton.setOnClickListener { adapter.addItem() }

        binding.saveButton.setOnClickListener {
            // The name is read at click time and may be blank, in which case the schedule only
            // becomes the current one.
            val scheduleName = mgtViewModel.apduNamedSchedule.value!!.name
            setSchedule(adapter, this, scheduleName)
        }

        binding.saveAsButton.setOnClickListener {
            val label = this.getString(R.string.schedule_name)
            // Opens with an empty name, and the entered name arrives through the listener set up
            // below.
            NameEditDialog.show(this.parentFragmentManager, label, "")
        }

        // Registered on each view creation so the callback uses the adapter of the current view.
        NameEditDialog.setupListener(parentFragmentManager, this) { scheduleName ->
            setSchedule(adapter, this, scheduleName)
        }
    }
}
