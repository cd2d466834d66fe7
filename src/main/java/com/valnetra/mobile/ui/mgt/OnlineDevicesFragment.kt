/*
 * Shows the online devices listed by OnlineDevicesViewModel, which is built around the activity's
 * shared MgtViewModel. Tapping a row closes this screen and asks MgtViewModel to connect to that
 * device. Visibility changes are forwarded through MgtViewModel.pause.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentOnlineDevicesBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnlineDevicesFragment : Fragment(R.layout.fragment_online_devices) {

    /**
     * Scoped to the activity, so connect and pause reach the same instance that other screens of
     * the activity use.
     */
    private val mgtViewModel: MgtViewModel by activityViewModels()

    /**
     * A factory is needed because OnlineDevicesViewModel takes the shared MgtViewModel as a
     * constructor argument.
     */
    private val viewModel: OnlineDevicesViewModel by viewModels {
        viewModelFactory {
            initializer { OnlineDevicesViewModel(mgtViewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentOnlineDevicesBinding.bind(view)

        // Leaves the screen first, then asks the activity-scoped model to connect, since that
        // model outlives this fragment.
        val adapter = OnlineDevicesAdapter {
            findNavController().popBackStack()
            mgtViewModel.connect(it.device)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest drops an
            // unfinished update once a newer list arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    adapter.submitList(state)

                    with(binding.emptyStateLayout) {
                        visibility = if (state.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume, which passes false while the screen is visible.
        mgtViewModel.pause(true)
    }

    override fun onResume() {
        super.onResume()

        mgtViewModel.pause(false)
    }

}
