/*
 * Accepts any value strictly below 150 with no lower bound, so negatives pass.
 */
package com.valnetra.mobile.ui.mgt

internal object PlungerDiameterResultCheck : (Float) -> Boolean {

    override fun invoke(value: Float) = value < 150.0f

}
