/*
 * Shows one group of measurements as swipeable pages in a ViewPager2 backed by PtDetailAdapter,
 * sharing the activity-scoped MeasViewModel with other screens. onViewCreated connects the
 * adapter, a page-change callback, a delete-confirmation listener, a menu provider and an
 * updateState observer. Page changes and updateState both go through updateToolbar, which caches
 * the current page's sending state and invalidates the menu so onPrepareMenu redraws the send
 * icon. The adapter's group comes from the "position" argument and the first page shown from
 * "sub_position".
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
import com.valnetra.mobile.ui.utils.ConfirmationDialog

class PtDetailFragment : Fragment(), MeasurementDetailListener {
    private val viewModel: MeasViewModel by activityViewModels()
    private var _binding: FragmentMeasurementDetailBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    private var measurementAdapter = PtDetailAdapter(this)
    /**
     * Cached so onPrepareMenu need not query the adapter; it stays NONE, giving ic_sending_none,
     * until updateToolbar first runs.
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
        // Reads the state of the page at position, then invalidates the menu so onPrepareMenu
        // picks the new icon.
        sendingState = measurementAdapter.sendingState(position)
        (activity as AppCompatActivity).supportActionBar?.invalidateOptionsMenu()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Set the current item only if this is not re-creation. Otherwise, the previous selection is retained.
        if (savedInstanceState == null) {
            // The false argument jumps straight to the page without a smooth-scroll animation.
            binding.viewPager.setCurrentItem(requireArguments().getInt("sub_position"), false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and group position are given to the adapter before it is attached, so its
        // first binding already has its data.
        measurementAdapter.viewModel = viewModel
        measurementAdapter.position = requireArguments().getInt("position")
        binding.viewPager.adapter = measurementAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // No measurements left: close this screen and the one below it
                if (measurementAdapter.itemCount == 0) {
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                } else
                    updateToolbar(position)
            }
        })

        ConfirmationDialog.setupListener(parentFragmentManager, this) {
            // The page is read when the user confirms, not when the dialog opened, so the removed
            // item is whatever page is current at that moment.
            if (it) measurementAdapter.removeItem(binding.viewPager.currentItem)
        }

        // Tied to viewLifecycleOwner with RESUMED, so the items appear only while the view is
        // resumed and the provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.meas_actions, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.send -> {
                        // The icon reflects a new sending state only after updateToolbar runs
                        // again, through a page change or updateState.
                        measurementAdapter.send(binding.root, requireContext(), binding.viewPager.currentItem)
                        return true
                    }

                    R.id.delete -> {
                        val messageResId = R.string.delete_current_measurement
                        ConfirmationDialog.show(parentFragmentManager, getString(messageResId))
                        return true
                    }

                    // Consumed without doing anything.
                    R.id.wellbook_params -> return true
                }
                // Unhandled items return false so other menu providers or the activity can handle
                // them.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                val icon = when (sendingState) {
                    MeasurementSendingState.ACTIVE -> R.drawable.ic_sending_active
                    MeasurementSendingState.COMPLETE -> R.drawable.ic_sending_complete
                    else -> R.drawable.ic_sending_none
                }
                menu.findItem(R.id.send).icon = AppCompatResources.getDrawable(requireContext(), icon)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The emitted value is ignored; any update just re-reads the sending state of the page now
        // shown.
        viewModel.updateState.observe(viewLifecycleOwner) { updateToolbar(binding.viewPager.currentItem) }
    }

    override fun onDiagramClick(filename: String, measurement: Measurement) {
        // Only the filename is passed on; the measurement argument is not used.
        findNavController().navigate(R.id.nav_pt_diagram, bundleOf(Pair("filename", filename)))
    }

    /**
     * Left empty, so this action has no effect on this screen.
     */
    override fun onExtraParametersClick(filename: String, measurement: Measurement) {}
}
