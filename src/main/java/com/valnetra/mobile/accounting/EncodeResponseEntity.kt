/*
 * Data class holding a single string payload named data.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncodeResponseEntity(val data: String)
