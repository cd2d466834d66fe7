/*
 * Collects bspsTestResultEvent only while the view lifecycle is at least minState, and suspends
 * the caller until that lifecycle is destroyed.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding

internal suspend fun ApduFragment.repeatBspsResultCollection(binding: FragmentApduBinding, minState: Lifecycle.State) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    mgtViewModel.bspsTestResultEvent.collect { success ->
        if (!success) {
            Snackbar.make(binding.root, getText(R.string.bsps_fail), Snackbar.LENGTH_LONG).show()
            bspsTestViewModel.force()
        }
    }
}
