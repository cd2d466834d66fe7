/*
 * Shows the message in a long snackbar of up to five lines, then leaves the screen by popping the
 * back stack.
 */
package com.valnetra.mobile.ui.mgt

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding

internal class SaveDoneBinder(private val binding: FragmentSddOptionsBinding, private val fragment: SddOptionsFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
            .apply { setTextMaxLines(5) }
            .show()
        // The pop comes after the snackbar is shown; unlike SaveSnackbarBinder, the save button is
        // not re-enabled here.
        fragment.findNavController().popBackStack()  // навигация
    }
}
