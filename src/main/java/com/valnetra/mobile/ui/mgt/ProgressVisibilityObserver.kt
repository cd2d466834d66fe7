/*
 * Maps a boolean to the progress view's visibility, using GONE when false so the view takes no
 * layout space.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import com.valnetra.mobile.databinding.FragmentApduBinding

internal class ProgressVisibilityObserver(private val binding: FragmentApduBinding) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        binding.progress.visibility = if (status) View.VISIBLE else View.GONE
    }
}
