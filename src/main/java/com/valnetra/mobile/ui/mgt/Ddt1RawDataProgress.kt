/*
 * Adds each chunk size to a shared counter, sets progress to that total times progressScale
 * rounded to the nearest integer, and returns the disconnect flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class Ddt1RawDataProgress(
    private val readDataSize: Ref.IntRef,
    private val viewModel: MgtViewModel,
    private val progressScale: Float
) :  (Float, Int) -> Boolean {

    override fun invoke(_allDataSize: Float, dataSizeIncrement: Int) : Boolean {
        readDataSize.element += dataSizeIncrement
        // For example, a total of 300 at scale 0.5 gives 150.
        viewModel.setProgress((readDataSize.element.toFloat() * progressScale).roundToInt())
        return viewModel.disconnectFlag
    }
}
