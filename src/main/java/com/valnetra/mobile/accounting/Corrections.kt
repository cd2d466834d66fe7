/*
 * Converts Correction lists to and from JSON arrays with a Moshi list adapter that is built anew
 * on every call.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

fun Moshi.getCorrectionsAdapter(): JsonAdapter<List<Correction>> =
    adapter(Types.newParameterizedType(List::class.java, Correction::class.java))

fun List<Correction>.toJson(): String =
    when {
        // An empty list becomes an empty string rather than "[]"; toCorrections turns that, or
        // null or blank text, back into an empty list.
        isEmpty() -> ""
        else -> {
            val moshi = Moshi.Builder().build()
            moshi.getCorrectionsAdapter().toJson(this)
        }
    }

fun String?.toCorrections(): List<Correction> {
    if (this.isNullOrBlank()) return emptyList()
    val moshi = Moshi.Builder().build()
    return moshi.getCorrectionsAdapter().fromJson(this) ?: emptyList()
}
