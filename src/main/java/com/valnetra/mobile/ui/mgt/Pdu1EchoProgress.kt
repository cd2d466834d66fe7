/*
 * Adds each chunk size to a shared counter, publishes the total as echogramDataSize and as scaled
 * progress, and returns the view model's disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Pdu1EchoProgress(
    private val progressPosition: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) : (Float, Int) -> Boolean {
    override fun invoke(_allDataSize: Float, dataSizeIncrement: Int) : Boolean {
        progressPosition.element += dataSizeIncrement
        viewModel.setEchogramDataSize(progressPosition.element)
        // For example, a total of 400 with progressScale 0.25 gives progress 100.
        viewModel.setProgress((progressPosition.element.toFloat() * progressScale).roundToInt())

        return viewModel.disconnectFlag
    }
}
