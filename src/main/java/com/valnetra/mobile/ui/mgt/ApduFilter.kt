/*
 * Functional contract that scores a header given its index and duplicate flag.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

fun interface ApduFilter { fun check(index: Int, header: Header, duplicate: Boolean): Int }
