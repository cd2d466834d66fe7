/*
 * Reports a failed save in a long snackbar and turns the save button back on so the user can try
 * again.
 */
package com.valnetra.mobile.ui.mgt

import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding

internal class ApduOptionsFragmentSaveErrorLambda(
    private val binding: FragmentApduOptionsBinding) : (String) -> Unit {
    override operator fun invoke(it: String) {
        binding.saveButton.isEnabled = true
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
            // Allows up to five lines, so long messages are not cut off.
            setTextMaxLines(5)
            show()
        }
    }
}
