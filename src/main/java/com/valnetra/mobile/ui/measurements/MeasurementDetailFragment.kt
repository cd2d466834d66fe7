/*
 * Shows measurements as pages of a ViewPager2 that is backed by DetailAdapter and shares the
 * activity-scoped MeasViewModel. It keeps the action bar title and menu in step with the selected
 * page. Page changes and updateState events both call updateToolbar, which caches the page's
 * sending state and invalidates the menu so that onPrepareMenu redraws the send icon. Before a
 * parameter dialog opens, the measurement and its file are stored in the view model, so the
 * dialog's result listener can save the edit and refresh the current page.
 */
package com.valnetra.mobile.ui.measurements

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentMeasurementDetailBinding
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.model.SDD_Dyn
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import java.io.File

class MeasurementDetailFragment : Fragment(), MeasurementDetailListener {
    private var _binding: FragmentMeasurementDetailBinding? = null
    /**
     * Non-null accessor that is valid only while _binding is set, from onCreateView until
     * onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!
    private var wellbookParams = false
    private val viewModel: MeasViewModel by activityViewModels()
    private val measurementAdapter = DetailAdapter(this)
    /**
     * Cached per page because onPrepareMenu runs after invalidateOptionsMenu and picks the send
     * icon from this field, not from the adapter.
     */
    private var sendingState = MeasurementSendingState.NONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentMeasurementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.viewPager.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun updateToolbar(position: Int) {
        // These values are read before the menu is invalidated, so onPrepareMenu sees the new
        // page's state.
        wellbookParams = measurementAdapter.wellbookParams(position)
        sendingState = measurementAdapter.sendingState(position)
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.run {
            // getTitle returns a string resource id, which is resolved here.
            title = getString(measurementAdapter.getTitle(position))
            invalidateOptionsMenu()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only on first creation does this jump to the "position" argument, using 0 if it is
        // absent; after a restore, ViewPager2 keeps its own saved page.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(arguments?.getInt("position") ?: 0, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter needs the shared view model before it is attached to the pager.
        measurementAdapter.viewModel = viewModel
        binding.viewPager.adapter = measurementAdapter
        val pageChangeCallback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // An empty adapter, for example after the last page is deleted, leaves nothing to
                // show, so the screen is popped.
                if (measurementAdapter.itemCount == 0) {
                    findNavController().popBackStack()
                } else {
                    updateToolbar(position)
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // A positive answer removes the page currently shown; the delete menu item opens this
        // dialog.
        ConfirmationDialog.setupListener(parentFragmentManager, this) {
            if (it) {
                measurementAdapter.removeItem(binding.viewPager.currentItem)
            }
        }
        // Depends on onExtraParametersClick having set viewModel.measurement and filename. It
        // writes the edited parameters into the PDU params, saves the whole measurement to that
        // file, then redraws the current page.
        EchoExtraParametersDialog.setupListener(parentFragmentManager, this) { parameters ->
            viewModel.measurement!!.let {
                (it.params as PDU).additionalParameters = parameters
                it.saveToFile(File(viewModel.filename))
                measurementAdapter.notifyItemChanged(binding.viewPager.currentItem)
            }
        }
        // Same flow as the echo dialog, but for SDD_Dyn params.
        DynExtraParametersDialog.setupListener(parentFragmentManager, this) { parameters ->
            viewModel.measurement!!.let {
                (it.params as SDD_Dyn).additionalParameters = parameters
                it.saveToFile(File(viewModel.filename))
                measurementAdapter.notifyItemChanged(binding.viewPager.currentItem)
            }
        }
        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while the view is
        // resumed and is removed automatically afterwards.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.meas_actions, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.send -> measurementAdapter.send(binding.viewPager.currentItem)
                    R.id.delete -> ConfirmationDialog.show(parentFragmentManager, getString(R.string.delete_current_measurement))
                    R.id.wellbook_params -> {}
                    else -> return false
                }
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(R.id.wellbook_params).isVisible = false
                // ACTIVE and COMPLETE each have their own drawable; any other state shows the
                // "none" icon.
                menu.findItem(R.id.send).icon = AppCompatResources.getDrawable(requireContext(), when(sendingState) {
                    MeasurementSendingState.ACTIVE -> R.drawable.ic_sending_active
                    MeasurementSendingState.COMPLETE -> R.drawable.ic_sending_complete
                    else -> R.drawable.ic_sending_none
                })
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Every update rebinds all pages and refreshes the toolbar, because the current page's
        // sending state may have changed.
        viewModel.updateState.observe(viewLifecycleOwner) {
            measurementAdapter.notifyDataSetChanged()
            updateToolbar(binding.viewPager.currentItem)
        }
    }

    override fun onExtraParametersClick(filename: String, measurement: Measurement) {
        viewModel.filename = filename
        viewModel.measurement = measurement
        // Type 1 carries SDD_Dyn params and type 3 carries PDU params; any other type opens no
        // dialog.
        when (measurement.header.type) {
            1u -> DynExtraParametersDialog.show(parentFragmentManager, (measurement.params as SDD_Dyn).additionalParameters)
            3u -> EchoExtraParametersDialog.show(parentFragmentManager, (measurement.params as PDU).additionalParameters)
        }
    }

    override fun onDiagramClick(filename: String, measurement: Measurement) {
        // Only type 3 opens a diagram. The orientation is switched to landscape and the current
        // page is reset before navigating to the echogram with the file name.
        if (measurement.header.type == 3u) {
            activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            measurementAdapter.resetItem(binding.viewPager.currentItem)
            findNavController().navigate(R.id.nav_echogram, bundleOf("filename" to filename))
        }
    }
}
