/*
 * The list of stored measurements (nav_measurements): MeasAdapter's cards over the activity-scoped
 * MeasViewModel's filtered list, newest first, a series as one card. The row above the list shows
 * the active filter, its progress and a button that clears it; the filter menu item opens
 * MeasurementFilterFragment. A long press starts a selection, shown as an action mode whose items
 * send the selected measurements, select all of them, or delete them after DeleteMeasurementsDialog.
 */
package com.valnetra.mobile.ui.measurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentMeasurementsBinding
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.ui.utils.DeleteMeasurementsDialog
import kotlinx.coroutines.launch

class MeasurementsFragment : Fragment() {
    /**
     * The binding exists only from onCreateView to onDestroyView; the getter throws outside that
     * window, so everything that reads it is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentMeasurementsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: MeasViewModel by activityViewModels()
    private val adapter = MeasAdapter()
    /**
     * Set up in onViewCreated. onSaveInstanceState checks isInitialized because it can run before
     * the view, and so the tracker, has been created.
     */
    private lateinit var tracker: SelectionTracker<String>
    /**
     * Null whenever no action mode is showing. updateActionMode starts one only while this is
     * null, and onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.selected_meas_actions, menu)
            return true
        }

        // Returning false means the menu inflated in onCreateActionMode is not changed afterwards.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_mail -> {
                    // The keys are copied into a list before clearSelection empties the live
                    // selection, so sendItems and the toast count both see what was picked.
                    val selection = tracker.selection.toList()
                    viewModel.sendItems(selection)
                    Toast.makeText(requireContext(), resources.getQuantityString(
                        R.plurals.measurements_are_selected_to_send_2, selection.size, selection.size), Toast.LENGTH_SHORT).show()
                    // Clearing fires onSelectionChanged, and updateActionMode then finishes the
                    // action mode because nothing is selected.
                    tracker.clearSelection()
                }
                R.id.action_select_all -> adapter.selectAll()
                // The removal itself happens only in the dialog listener registered in
                // onViewCreated, so the action mode stays open until the user confirms.
                R.id.action_delete -> DeleteMeasurementsDialog.show(parentFragmentManager)
                else -> return false
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // The field is cleared before the selection. The updateActionMode that clearSelection
            // triggers then finds actionMode null and does not finish this mode a second time.
            actionMode = null
            tracker.clearSelection()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeasurementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // String keys with string storage let the selection be written into the Bundle and
        // restored. MeasKeyProvider maps each key to a position in the adapter's current items.
        tracker = SelectionTracker.Builder("measurements", binding.recyclerView, MeasAdapter.MeasKeyProvider(adapter),
            MeasAdapter.MeasDetailsLookup(binding.recyclerView), StorageStrategy.createStringStorage())
            .withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
        adapter.tracker = tracker
        tracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() = updateActionMode()
            override fun onSelectionRestored() = updateActionMode()
        })
        // Restoring comes after the observer is added, so onSelectionRestored reopens the action
        // mode for a selection kept across recreation.
        tracker.onRestoreInstanceState(savedInstanceState)

        binding.filterCloseButton.setOnClickListener { viewModel.setFilter(null) }
        // removeItems changes the shown list in place when no filter is set, so the cards are
        // redrawn here rather than through a new list.
        DeleteMeasurementsDialog.setupListener(parentFragmentManager, viewLifecycleOwner) {
            // The selection is read before it is cleared; reversing these two steps would remove
            // nothing.
            viewModel.removeItems(tracker.selection.toList())
            tracker.clearSelection()
            adapter.notifyDataSetChanged()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is STARTED and restart on each start, so the
            // adapter receives the latest list when the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.filteredMeasurements.collect {
                        adapter.setItems(it)
                        // With a filter set, an empty list only means that nothing matches, so no
                        // toast is shown.
                        if (it.isEmpty() && viewModel.filter.value == null)
                            Toast.makeText(requireContext(), R.string.no_performed_measurements, Toast.LENGTH_SHORT).show()
                    }
                }
                launch { viewModel.filter.collect { showFilter(it) } }
                launch { viewModel.filtering.collect { binding.filterProgressBar.isVisible = it } }
            }
        }
        // Sending marks change without a new list.
        viewModel.updateState.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.filter_action, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.filter) return false
                MeasurementFilterFragment().show(parentFragmentManager, "MeasurementFilterFragment")
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun showFilter(filter: MeasurementFilter?) = binding.run {
        // All seven views of the filter row are shown or hidden together.
        for (v in listOf(filterImage, filterTypeLabel, filterType, filterWellLabel, filterWell, filterCloseButton, filterDivider))
            v.isVisible = filter != null
        if (filter != null) {
            // A filter with no type shows the "all measurements" text.
            filterType.setText(filter.type?.textId ?: R.string.all_measurements)
            filterWell.text = filter.well
        }
    }

    private fun updateActionMode() {
        if (tracker.hasSelection()) {
            // The action mode is started only once per selection; later changes just retitle it.
            if (actionMode == null) actionMode = (activity as AppCompatActivity).startSupportActionMode(actionModeCallback)
            // The title tracks the count, so selecting a third card formats action_selected with
            // 3.
            actionMode?.title = getString(R.string.action_selected, tracker.selection.size())
        } else {
            actionMode?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::tracker.isInitialized) tracker.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Finishing the action mode here keeps it from outliving the view. Its onDestroyActionMode
        // also clears the tracker's selection.
        actionMode?.finish()
        super.onDestroyView()
        // Dropping the binding releases the destroyed view while the fragment itself lives on.
        _binding = null
    }
}
