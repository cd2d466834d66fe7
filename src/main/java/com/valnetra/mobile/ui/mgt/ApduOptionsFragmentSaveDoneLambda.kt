/*
 * Handles a finished save by showing its message, unless shortView is set, and then leaving the
 * screen.
 */
package com.valnetra.mobile.ui.mgt

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding

internal class ApduOptionsFragmentSaveDoneLambda(
    private val shortView: Boolean,
    private val binding: FragmentApduOptionsBinding,
    private val fragment: ApduOptionsFragment) : (String) -> Unit {
    override operator fun invoke(it: String) {
        if (!shortView) {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
                setTextMaxLines(5)
                show()
            }
        }
        // Runs in short view as well, so the screen closes whether or not a message was shown.
        fragment.findNavController().popBackStack()
    }
}
