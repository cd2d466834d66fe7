/*
 * Immutable value record of filename, size, well, Timestamp and unsigned type.
 */
package com.valnetra.mobile.utils

data class PackResultItem (
    val filename: String,
    val size: Int,
    val well: String,
    val timestamp: com.valnetra.mobile.utils.Timestamp,
    val type: UInt
)
