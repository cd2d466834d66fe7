/*
 * Progress callback that adds each reported byte count to a shared running total and returns the
 * view model's disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class MgtViewModelSdd1ProgressStep2(
    private val progressPosition: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) : Function2<Float, Int, Boolean> {
    override fun invoke(p0: Float, p1: Int): Boolean {
        // The total lives in the shared reference, so it keeps growing across calls; e.g. scale
        // 0.5 and total 400 give progress 200.
        progressPosition.element += p1
        viewModel.setProgress((progressScale * progressPosition.element).roundToInt())
        return viewModel.disconnectFlag
    }
}
