/*
 * Returns duCalibrationParameters as bytes, and throws if that value is null.
 */
package com.valnetra.mobile.ui.mgt

class Pdu1CalibrationBytes(private val viewModel: MgtViewModel) : () -> ByteArray {
    override fun invoke(): ByteArray
        = viewModel.duCalibrationParameters.value!!.toByteArray()
}
