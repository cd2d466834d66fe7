/*
 * Adds each chunk size to a counter shared with the caller and returns the view model's disconnect
 * flag.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.jvm.internal.Ref

class Ddt1LoopRawDataProgress(
    private val readDataSize: Ref.IntRef,
    private val updateProgress: () -> Unit,
    private val viewModel: MgtViewModel
) :  (Float, Int) -> Boolean {

    override fun invoke(_allDataSize: Float, dataSizeIncrement: Int) : Boolean {
        readDataSize.element += dataSizeIncrement

        // Called after the increment, so the caller's update sees the new total.
        updateProgress()

        return viewModel.disconnectFlag
    }
}
