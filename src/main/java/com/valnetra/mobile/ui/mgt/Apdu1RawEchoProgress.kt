/*
 * Sets progress to dataSize times 1000, rounded, so 0.25 gives 250; the increment is ignored.
 */
package com.valnetra.mobile.ui.mgt

import kotlin.math.roundToInt

class Apdu1RawEchoProgress(
    private val viewModel: MgtViewModel
) : (Float, Int) -> Boolean {
    override fun invoke(dataSize: Float, _dataSizeIncrement: Int) : Boolean {
        viewModel.setProgress((dataSize * 1000).roundToInt())
        return viewModel.disconnectFlag
    }
}
