/*
 * Keeps the options screen's header and schedule button in step with two view-model flows.
 * repeatOnLifecycle relaunches both sibling collectors whenever the view lifecycle reaches
 * minState and cancels them when it drops below, and it suspends the caller until the lifecycle is
 * destroyed.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun observeApduOptions(fragment: Fragment,
                                        minState: Lifecycle.State,
                                        apduFragment: ApduOptionsFragment,
                                        binding: FragmentApduOptionsBinding) =
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        launch { apduFragment.mgtViewModel.wellId.collectLatest { id ->
            if (id.isValid()) {
                binding.header.shop.setText(id.shop)
                binding.header.oilField.setText(id.field)
                binding.header.pad.setText(id.cluster)
                binding.header.well.setText(id.well)
                id.use()
                apduFragment.wellIdIsValid = true
            }
        } }
        launch { apduFragment.mgtViewModel.apduSchedules.collectLatest { scheds ->
            binding.selectScheduleButton.alpha = if (scheds.items.isEmpty()) 0.4f else 1.0f
            binding.selectScheduleButton.isEnabled = scheds.items.isNotEmpty()
        } }
    }
