/*
 * Re-enables the save button and shows the message in a long snackbar of up to five lines, so the
 * user stays on the screen.
 */
package com.valnetra.mobile.ui.mgt

import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

internal class SaveSnackbarBinder(private val binding: FragmentSddOptionsBinding) : (String) -> Unit {
    override fun invoke(it: String) {
        binding.saveButton.isEnabled = true
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
            .apply { setTextMaxLines(5) }
            .show()
    }
}
