/*
 * Parses a JSON array string into a list of Calibrations through a Moshi list adapter, returning
 * an empty list for null, blank or JSON null input.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

fun Moshi.getCalibrationsAdapter(): JsonAdapter<List<Calibrations>> =
    adapter(Types.newParameterizedType(List::class.java, Calibrations::class.java))

fun String?.toCalibrationsList(): List<Calibrations> {
    if (this.isNullOrBlank()) return emptyList()
    val moshi = Moshi.Builder().build()
    return moshi.getCalibrationsAdapter().fromJson(this) ?: emptyList()
}
