/*
 * Carries a registration reply and turns it into an Account.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponseEntity(
    val serialNo: Int,
    val status: Int,
    val serviceMode: Boolean,
    val allPins: Boolean,
    val tester: Boolean,
    val pins: Set<Int>,
    val apiStatus: Int = 2
) {
    /**
     * The field order must match Account's constructor; apiStatus is wrapped in ApiFlags.
     */
    fun toAccount() = Account(
        serialNo,
        status,
        serviceMode,
        allPins,
        tester,
        pins,
        ApiFlags(apiStatus)
    )
}
