/*
 * Progress callback that accumulates read sizes in a shared counter and maps the running total
 * onto view model progress.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class MgtViewModelSdd1ProgressNotify2(
    private val readDataSize: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) : Function2<Float, Int, Boolean> {
    override fun invoke(p0: Float, p1: Int): Boolean {
        readDataSize.element += p1
        // Returning the disconnect flag lets the reader stop once it is set.
        viewModel.setProgress((progressScale * readDataSize.element).roundToInt())
        return viewModel.disconnectFlag
    }
}
