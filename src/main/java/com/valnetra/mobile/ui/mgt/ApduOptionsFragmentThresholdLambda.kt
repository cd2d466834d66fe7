/*
 * Accepts a value only when it is at least 250, so 249.9 fails and 250 passes.
 */
package com.valnetra.mobile.ui.mgt

internal object ApduOptionsFragmentThresholdLambda : (Float) -> Boolean {
    override operator fun invoke(fl: Float): Boolean = fl >= 250f
}
