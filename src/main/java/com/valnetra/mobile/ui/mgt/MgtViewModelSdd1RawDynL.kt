/*
 * Progress callback that ignores every report and always returns false.
 */
package com.valnetra.mobile.ui.mgt

internal object MgtViewModelSdd1RawDynL : Function2<Float, Int, Boolean> {
    override fun invoke(p1: Float, p2: Int): Boolean = false
}
