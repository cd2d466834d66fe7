/*
 * Progress callback that adds each read size to a shared counter, scales the counter into view
 * model progress, and returns the disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class MgtViewModelSdd1ProgressNotify1(
    private val readDataSize: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) : Function2<Float, Int, Boolean> {
    override fun invoke(p0: Float, p1: Int): Boolean {
        // e.g. scale 0.1 with 2000 bytes read so far gives progress 200.
        readDataSize.element += p1
        viewModel.setProgress((progressScale * readDataSize.element).roundToInt())
        return viewModel.disconnectFlag
    }
}
