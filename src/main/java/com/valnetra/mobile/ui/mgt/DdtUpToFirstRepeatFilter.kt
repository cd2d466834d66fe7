/*
 * Returns 0 until a record is flagged as a repeat, then 1.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.ddt.Header

class DdtUpToFirstRepeatFilter : DdtFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return if (duplicate) 1 else 0
    }
}
