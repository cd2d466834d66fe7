/*
 * Accepts a value from 250 to 6553.5, so 249.9 fails and 250 passes; ten times the top still fits
 * the unsigned 16-bit field.
 */
package com.valnetra.mobile.ui.mgt

internal object ApduOptionsFragmentThresholdLambda : (Float) -> Boolean {
    override operator fun invoke(fl: Float): Boolean = fl >= 250f && fl <= 6553.5f
}
