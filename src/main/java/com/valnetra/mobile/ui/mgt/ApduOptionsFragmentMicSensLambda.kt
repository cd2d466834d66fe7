/*
 * Accepts a value in the closed range 0.5 to 5.0, with both ends included.
 */
package com.valnetra.mobile.ui.mgt

internal object ApduOptionsFragmentMicSensLambda : (Float) -> Boolean {
    override operator fun invoke(fl: Float): Boolean = 0.5f <= fl && fl <= 5.0f
}
