/*
 * Runs the well-id collection (WellIdCollector, a tag's well id not used yet) only while the
 * given fragment's view lifecycle is at least minState.
 * Collection is cancelled when the view lifecycle drops below that state and starts afresh when it
 * returns.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

internal suspend fun SddOptionsFragment.repeatWithViewLifecycle(
    fragment: Fragment,
    minState: Lifecycle.State,
    binding: FragmentSddOptionsBinding,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        mgtViewModel.wellId.filter { it.isValid() }.onEach { it.use() }.collect(WellIdCollector(binding))
    }
}
