/*
 * Accepts a pipes impermeability ratio only within 0 to 1, both ends included.
 */
package com.valnetra.mobile.ui.mgt

internal object PipesImpermeabilityRatioResultCheck : (Float) -> Boolean {

    override fun invoke(value: Float) = value in 0.0f..1.0f

}
