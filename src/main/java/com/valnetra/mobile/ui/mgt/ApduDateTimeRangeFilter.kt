/*
 * Places a header's time against a half-open range, ignoring index and duplicate.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

class ApduDateTimeRangeFilter(private val begin: UInt, private val end: UInt) : ApduFilter {
    // 1: before the range, 0: inside the range, -1: unset time or past the range
    override fun check(index: Int, header: Header, duplicate: Boolean) = when {
        // Checked first, so a zero time gives -1 even when begin is zero.
        header.time.value == 0u -> -1
        header.time.value < begin -> 1
        header.time.value < end -> 0
        else -> -1
    }
}
