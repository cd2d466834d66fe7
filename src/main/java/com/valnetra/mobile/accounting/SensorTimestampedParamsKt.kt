/*
 * Converts lists of timestamped sensor parameters to and from JSON text through a Moshi list
 * adapter. An empty list and a null or blank string are treated as the same thing, so callers can
 * clear a stored value.
 */
@file:JvmName("SensorTimestampedParamsKt")

package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

private fun getSensorsAdapter(moshi: Moshi): JsonAdapter<List<SensorTimestampedParams>> {
    return moshi.adapter<List<SensorTimestampedParams>>(
            Types.newParameterizedType(
                    List::class.java,
                    SensorTimestampedParams::class.java))
}

fun List<SensorTimestampedParams>.toJson(): String {
    // An empty list gives an empty string, which the reader below maps back to an empty list.
    if (this.isEmpty()) {
        return ""
    }
    val moshi = Moshi.Builder().build()
    return getSensorsAdapter(moshi).toJson(this)
}

fun String?.toSensorsTimestampedParams(): List<SensorTimestampedParams> {
    // Null or blank input, and JSON null that fromJson parses to null, both end as an empty list
    // through orEmpty.
    return if (this.isNullOrBlank()) {
        null
    } else {
        val moshi = Moshi.Builder().build()
        getSensorsAdapter(moshi).fromJson(this)
    }.orEmpty()
}
