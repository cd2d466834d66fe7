/*
 * Marks an APDU header with 1 when the caller flags it as a duplicate, whatever its index or
 * content.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

/**
 * Returns 1 for a duplicated header, otherwise 0.
 */
class ApduUpToFirstRepeatFilter : ApduFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return if (duplicate) 1 else 0
    }
}
