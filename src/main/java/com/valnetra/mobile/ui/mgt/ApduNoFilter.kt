/*
 * Returns 0 for every record, ignoring index, header and duplicate flag.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

class ApduNoFilter : ApduFilter {
    @Suppress("UNUSED_PARAMETER")
    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return 0
    }
}
