/*
 * Returns ddtCalibrationParameters as bytes, and throws if that value is null.
 */
package com.valnetra.mobile.ui.mgt

class Ddt1CalibrationBytes(private val viewModel: MgtViewModel) : () -> ByteArray {
    override fun invoke(): ByteArray
        = viewModel.ddtCalibrationParameters.value!!.toByteArray()
}
