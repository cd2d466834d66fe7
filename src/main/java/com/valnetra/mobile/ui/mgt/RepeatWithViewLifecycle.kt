/*
 * Runs the well-id collection (WellIdCollector) only while the given fragment's view lifecycle is at least minState.
 * Collection is cancelled when the view lifecycle drops below that state and starts afresh when it
 * returns.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

internal suspend fun SddOptionsFragment.repeatWithViewLifecycle(
    fragment: Fragment,
    minState: Lifecycle.State,
    binding: FragmentSddOptionsBinding,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        mgtViewModel.wellId.collect(WellIdCollector(binding))
    }
}
