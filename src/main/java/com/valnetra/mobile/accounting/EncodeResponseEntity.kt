/*
 * Data class holding a single string payload named data.
 */
package com.valnetra.mobile.accounting

data class EncodeResponseEntity(val data: String)
