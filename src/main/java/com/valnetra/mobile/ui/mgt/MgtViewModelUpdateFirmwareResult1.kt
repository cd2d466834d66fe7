/*
 * Scales fractional progress by 1000 for the view model, e.g. 0.25 gives 250, and returns the
 * disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.math.roundToInt

internal class MgtViewModelUpdateFirmwareResult1(
    private val viewModel: MgtViewModel
) : Function1<Float, Boolean> {
    override fun invoke(p1: Float): Boolean {
        viewModel.setProgress((p1 * 1000).roundToInt())
        return viewModel.disconnectFlag
    }
}
