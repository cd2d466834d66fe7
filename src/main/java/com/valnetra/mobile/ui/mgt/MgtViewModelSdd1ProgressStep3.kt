/*
 * Progress callback that adds each chunk size to a shared total, scales it into view model
 * progress, and returns the disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class MgtViewModelSdd1ProgressStep3(
    private val progressPosition: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) : Function2<Float, Int, Boolean> {
    override fun invoke(p0: Float, p1: Int): Boolean {
        // Counts accumulate in the reference, e.g. 100 then 50 with scale 2.0 give progress 300.
        progressPosition.element += p1
        viewModel.setProgress((progressScale * progressPosition.element).roundToInt())
        return viewModel.disconnectFlag
    }
}
