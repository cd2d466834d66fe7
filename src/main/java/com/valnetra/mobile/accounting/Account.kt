/*
 * Holds account state; apiFlags defaults to all flags off, and isBanned holds only when status is
 * exactly 4.
 */
package com.valnetra.mobile.accounting

data class Account(
    val serialNumber: Int,
    val status: Int,
    val serviceMode: Boolean,
    val allPins: Boolean,
    val tester: Boolean,
    val pins: Set<Int>,
    val apiFlags: ApiFlags = ApiFlags(0)
) {

    val isBanned: Boolean get() = status == 4
}
