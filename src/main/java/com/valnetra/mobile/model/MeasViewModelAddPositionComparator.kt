/*
 * Compares a stored filename with any measurement's key through String.compareTo, returning
 * negative, zero or positive.
 */
package com.valnetra.mobile.model

internal class MeasViewModelAddPositionComparator(private val filename: String) : Function1<Meas, Int> {
    override fun invoke(meas: Meas): Int {
        return filename.compareTo(meas.key)
    }
}
