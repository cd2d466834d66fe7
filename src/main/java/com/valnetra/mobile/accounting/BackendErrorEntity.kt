/*
 * The JSON body of an HTTP error reply from the backend: the backend's error code (1001 unknown
 * activation code, 1002 code already used, ...) and an optional message.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendErrorEntity(val errorCode: Int, val message: String? = null)
