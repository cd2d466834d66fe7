/*
 * Shows each emitted string in a long snackbar on the binding's root view.
 */
package com.valnetra.mobile.ui.mgt

import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.databinding.FragmentApduBinding

internal class SnackbarMessageObserver(private val binding: FragmentApduBinding) : (String) -> Unit {
    override fun invoke(it: String) {
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
            // Up to ten lines, so multi-line messages are not cut short.
            setTextMaxLines(10)
            show()
        }
    }
}
