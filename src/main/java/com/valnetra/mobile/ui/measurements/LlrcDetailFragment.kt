/*
 * Shows a swipeable pager of LLRC or PBUC measurement details from the activity-scoped
 * MeasViewModel, with a toolbar menu to delete, send or edit parameters. onViewCreated gives the
 * adapter the view model and the "position" argument, then attaches it to the pager. Page changes
 * and updateState emissions both cache the page's sending state and invalidate the menu, so
 * onPrepareMenu can pick the send icon. Deletion and extra-parameter edits go through dialogs
 * whose results return through setupListener callbacks. The extra-parameter flow needs
 * onExtraParametersClick to first store the filename and measurement in the view model.
 */
package com.valnetra.mobile.ui.measurements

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
import androidx.viewpager2.widget.ViewPager2
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentMeasurementDetailBinding
import com.valnetra.mobile.model.MeasViewModel
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import java.io.File

class LlrcDetailFragment : Fragment(), MeasurementDetailListener {

    private var _binding: FragmentMeasurementDetailBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: MeasViewModel by activityViewModels()
    private var measurementAdapter = LlrcDetailAdapter(this)

    /**
     * Holds the current page's state so that onPrepareMenu can read it without asking the adapter.
     */
    private var sendingState = MeasurementSendingState.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeasurementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun updateToolbar(position: Int) {
        // The state is cached before the menu is invalidated, so the menu callback sees the new
        // page's state.
        sendingState = measurementAdapter.sendingState(position)
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.invalidateOptionsMenu()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only on a fresh start is the page taken from the "sub_position" argument. After a
        // restore the pager keeps its saved page. Passing false jumps to the page without
        // animation.
        if (savedInstanceState == null)
            binding.viewPager.setCurrentItem(requireArguments().getInt("sub_position"), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        measurementAdapter.viewModel = viewModel
        // The adapter gets its position before it is attached to the pager below.
        measurementAdapter.position = requireArguments().getInt("position")

        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setTitle(getString(if (measurementAdapter.isPbuc()) R.string.pbuc else R.string.llrc_echogram))

        binding.viewPager.adapter = measurementAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // no measurements left: leave this screen
                if (measurementAdapter.itemCount == 0) {
                    // Popping twice removes this destination and the one beneath it from the back
                    // stack.
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                }
                else updateToolbar(position)
            }
        })

        // An item is removed only on confirmation, and it is whichever page is current when the
        // dialog returns.
        ConfirmationDialog.setupListener(parentFragmentManager, this) { confirmed ->
            if (confirmed) measurementAdapter.removeItem(binding.viewPager.currentItem)
        }
        // The result applies to viewModel.measurement as set by onExtraParametersClick, and the !!
        // throws if that was never set. The PDU parameters are replaced, the file at
        // viewModel.filename is rewritten, and the current page is rebound.
        EchoExtraParametersDialog.setupListener(parentFragmentManager, this) { parameters ->
            viewModel.measurement!!.apply {
                (params as PDU).additionalParameters = parameters
                saveToFile(File(viewModel.filename))
                measurementAdapter.notifyItemChanged(binding.viewPager.currentItem)
            }
        }

        // Tied to viewLifecycleOwner at RESUMED, so the items show only while the view is resumed
        // and are dropped when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.meas_actions, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.delete -> {
                    ConfirmationDialog.show(parentFragmentManager, getString(R.string.delete_current_measurement))
                    true
                }
                R.id.send -> {
                    measurementAdapter.send(binding.root, requireContext(), binding.viewPager.currentItem)
                    true
                }
                R.id.wellbook_params -> {
                    true
                }
                else -> false
            }

            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(R.id.send).apply {
                    // ACTIVE and COMPLETE each get their own icon. NONE and any other state use
                    // the default icon.
                    val drawableId = when (sendingState) {
                        MeasurementSendingState.ACTIVE -> R.drawable.ic_sending_active
                        MeasurementSendingState.COMPLETE -> R.drawable.ic_sending_complete
                        else -> R.drawable.ic_sending_none
                    }
                    icon = AppCompatResources.getDrawable(requireContext(), drawableId)
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Any updateState emission re-reads the current page's state and refreshes the send icon.
        viewModel.updateState.observe(viewLifecycleOwner) { updateToolbar(binding.viewPager.currentItem) }
    }

    /**
     * Stores the target in the view model so that the dialog result callback knows which
     * measurement and file to update.
     */
    override fun onExtraParametersClick(filename: String, measurement: Measurement) {
        viewModel.filename = filename
        viewModel.measurement = measurement
        EchoExtraParametersDialog.show(parentFragmentManager, (measurement.params as PDU).additionalParameters)
    }

    override fun onDiagramClick(filename: String, measurement: Measurement) {
        // The current item is reset in the adapter before the echogram screen opens with this
        // filename as its argument.
        measurementAdapter.resetItem(binding.viewPager.currentItem)
        findNavController().navigate(R.id.nav_echogram, bundleOf("filename" to filename))
    }
}
