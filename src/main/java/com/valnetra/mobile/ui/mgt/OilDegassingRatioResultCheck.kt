/*
 * Accepts an oil degassing ratio only within 0 to 10, both ends included.
 */
package com.valnetra.mobile.ui.mgt

internal object OilDegassingRatioResultCheck : (Float) -> Boolean {

    override fun invoke(value: Float) = value in 0.0f..10.0f

}
