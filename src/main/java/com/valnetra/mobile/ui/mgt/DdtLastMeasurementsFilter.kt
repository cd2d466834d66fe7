/*
 * Returns 0 for indexes below count, then 1; with count 3, index 3 gives 1.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.ddt.Header

class DdtLastMeasurementsFilter(private val count: Int) : DdtFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return if (index < count) 0 else 1
    }
}
