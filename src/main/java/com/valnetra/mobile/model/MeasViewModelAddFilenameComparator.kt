/*
 * Compares a stored filename with a single measurement's filename through String.compareTo,
 * returning negative, zero or positive.
 */
package com.valnetra.mobile.model

internal class MeasViewModelAddFilenameComparator(file: String) : Function1<Meas.Single, Int> {
    private val filename = file
    override fun invoke(meas: Meas.Single): Int {
        return filename.compareTo(meas.filename)
    }
}
