/*
 * Returns 0 for every record, whatever its index, header or repeat flag.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.ddt.Header

class DdtNoFilter : DdtFilter {
    override fun check(index: Int, header: Header, duplicate: Boolean): Int = 0
}
