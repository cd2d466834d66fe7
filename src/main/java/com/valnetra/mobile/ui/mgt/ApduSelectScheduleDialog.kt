/*
 * Shows a dialog listing saved APDU schedules from the activity-scoped MgtViewModel and lets the
 * user pick one, or delete one after confirming. The adapter is created along with the fragment.
 * onCreate fills it by collecting apduSchedules, sorted by name, while the fragment is started.
 * onCreateDialog only attaches that same adapter to an inflated RecyclerView. Picking a schedule
 * passes its name to the view model and closes the dialog, while deleting opens a second
 * confirmation dialog and leaves this one open.
 */
package com.valnetra.mobile.ui.mgt

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduSelectScheduleBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ApduSelectScheduleDialog : AppCompatDialogFragment() {

    /**
     * Shared with the hosting activity, so selections and deletions reach the same view model that
     * other screens observe.
     */
    internal val viewModel: MgtViewModel by activityViewModels()

    private var scheduleToBeDeleted: String = ""

    val adapter = ApduSelectScheduleAdapter(
        onSelectItem = { scheduleName ->
            viewModel.apduSelectNamedSchedule(scheduleName)
            dismiss()
        },
        onDeleteItem = { scheduleName ->
            deleteSchedule(scheduleName)
        },
    )

    private fun deleteSchedule(scheduleName: String) {
        scheduleToBeDeleted = scheduleName
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(getString(R.string.request_to_delete_schedule, scheduleName))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.apduDeleteNamedSchedule(scheduleName)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectLatest drops an unfinished submit when a newer list arrives, and
        // repeatOnLifecycle stops collecting below STARTED and restarts on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.apduSchedules.collectLatest { schedules ->
                    adapter.submitList(schedules.items.sortedBy { it.name })
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentApduSelectScheduleBinding.inflate(layoutInflater)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.schedule_options))
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        return dialog
    }

    companion object {

        private const val TAG = "ApduSelectScheduleDialog"

        fun show(manager: FragmentManager) {
            ApduSelectScheduleDialog().show(manager, TAG)
        }
    }
}
