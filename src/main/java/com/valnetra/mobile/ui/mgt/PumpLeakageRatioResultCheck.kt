/*
 * Accepts a pump leakage ratio only within 0 to 1, both ends included.
 */
package com.valnetra.mobile.ui.mgt

internal object PumpLeakageRatioResultCheck : (Float) -> Boolean {

    override fun invoke(value: Float) = value in 0.0f..1.0f

}
