/*
 * Holds one calibration record and keeps its calibration data as a single string.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@JsonClass(generateAdapter = true)
data class Calibrations(
    val id: Long,
    val name: String,
    val serialNo: Int,
    val pin: Int,
    val calibrations: String
)

/*
 * Parses a JSON array string into a list of Calibrations through a Moshi list adapter, returning
 * an empty list for null, blank or JSON null input.
 */
fun Moshi.getCalibrationsAdapter(): JsonAdapter<List<Calibrations>> =
    adapter(Types.newParameterizedType(List::class.java, Calibrations::class.java))

fun String?.toCalibrationsList(): List<Calibrations> {
    if (this.isNullOrBlank()) return emptyList()
    val moshi = Moshi.Builder().build()
    return moshi.getCalibrationsAdapter().fromJson(this) ?: emptyList()
}
