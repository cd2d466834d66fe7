/*
 * Adds each chunk size to a shared counter, sets scaled progress from the running total and
 * returns the view model's disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Pdu1LoopRawEchoProgress(
    private val readDataSize: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) :  (Float, Int) -> Boolean {

    override fun invoke(_allDataSize: Float, dataSizeIncrement: Int) : Boolean {
        readDataSize.element += dataSizeIncrement
        // For example, a total of 2000 at scale 0.5 gives 1000.
        viewModel.setProgress((readDataSize.element.toFloat() * progressScale).roundToInt())
        return viewModel.disconnectFlag
    }
}
