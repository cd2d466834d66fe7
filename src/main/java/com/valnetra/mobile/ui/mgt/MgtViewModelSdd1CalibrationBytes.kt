/*
 * Returns a supplier that serializes the calibration parameters current when it is called.
 */
package com.valnetra.mobile.ui.mgt

internal fun MgtViewModelSdd1CalibrationBytes(
    viewModel: MgtViewModel
): () -> ByteArray = {
    viewModel.sddCalibrationParameters.value!!.toByteArray()
}
