/*
 * Decodes a packed 16-bit flag word: rType is the low two bits and termCode the top four, e.g.
 * 0x3002 gives rType 2 and termCode 3.
 */
package com.valnetra.mobile.model.sensors.ddt

data class Flags(val value: UShort) {
    val rType: UShort
        get() = (value.toUInt() and 3u).toUShort()

    val termCode: UInt
        get() = value.toUInt() shr 12
}
