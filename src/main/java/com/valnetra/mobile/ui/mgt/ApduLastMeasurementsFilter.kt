/*
 * Returns 0 for indexes below count, else 1; with count 3, indexes 0–2 give 0.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

class ApduLastMeasurementsFilter(private val count: Int) : ApduFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return if (index < count) 0 else 1
    }
}
