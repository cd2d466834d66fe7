/*
 * Converts Confirmation lists to and from JSON arrays with a Moshi list adapter that is built anew
 * on every call.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

fun Moshi.getConfirmationsAdapter(): JsonAdapter<List<Confirmation>> =
    adapter(Types.newParameterizedType(List::class.java, Confirmation::class.java))

fun List<Confirmation>.toJson(): String =
    when {
        // An empty list becomes an empty string rather than "[]"; toConfirmations reads that back
        // as an empty list, so the round trip holds.
        isEmpty() -> ""
        else -> {
            val moshi = Moshi.Builder().build()
            moshi.getConfirmationsAdapter().toJson(this)
        }
    }

fun String?.toConfirmations(): List<Confirmation> {
    if (this.isNullOrBlank()) return emptyList()
    val moshi = Moshi.Builder().build()
    return moshi.getConfirmationsAdapter().fromJson(this) ?: emptyList()
}
