/*
 * Shows the view model's SDD schedule in an editable list and writes the edited list back on
 * close. The adapter starts from the schedule's current value and is given the list and the add
 * button. The close button reads the adapter's schedule into the view model before leaving the
 * screen.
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
import com.valnetra.mobile.databinding.FragmentSddScheduleBinding

/**
 * SDD schedule screen.
 *
 * Shows the SDD schedule in an editable list. When the close button is
 * pressed the edited schedule is handed to the view model and the screen
 * is popped from the back stack.
 */
class SddScheduleFragment : Fragment(R.layout.fragment_sdd_schedule) {
    /**
     * Scoped to the activity, so the stored schedule outlives this screen and is shared with other
     * screens.
     */
    private val mgtViewModel: MgtViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSddScheduleBinding.bind(view)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = SddScheduleAdapter(
            mgtViewModel.sddSchedule.value.orEmpty(),
            binding.recyclerView,
            binding.addButton,
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        binding.closeButton.setOnClickListener {
            // Stores the edited schedule first, then the pop returns to the previous destination.
            mgtViewModel.sddSetSchedule(adapter.getSchedule())
            findNavController().popBackStack()
        }
    }
}
