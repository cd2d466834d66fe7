/*
 * Returns 0 for times in [begin, end), 1 for times below begin, and -1 for a zero time or a time
 * from end on.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.ddt.Header

class DdtDateTimeRangeFilter(
    private val begin: UInt,
    private val end: UInt
) : DdtFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return if (header.time.value == 0u) -1
        else if (header.time.value < begin) 1
        else if (header.time.value < end) 0
        else -1
    }
}
