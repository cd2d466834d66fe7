package com.valnetra.mobile.model

internal class MeasViewModelAddPositionComparator(filename: String) : Function1<Meas, Int> {
    private val filename = filename
    override fun invoke(meas: Meas): Int {
        return filename.compareTo(meas.key)
    }
}
