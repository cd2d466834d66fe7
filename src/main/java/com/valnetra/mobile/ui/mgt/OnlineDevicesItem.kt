/*
 * Holds one device row's state, with lastSeen defaulting to the moment the item is created, and
 * maps known model names to a localized category and a sort rank. Unknown names fall back to the
 * name itself as the category and to abs(name.hashCode()) as the rank.
 */
package com.valnetra.mobile.ui.mgt

import android.content.Context
import com.valnetra.mobile.R
import kotlin.math.abs

data class OnlineDevicesItem(
    val macAddress: String,
    val name: String,
    val rssi: Int,
    val advIntervalMs: Long,
    val well: String,
    val isActive: Boolean,
    val lastSeen: Long = System.currentTimeMillis()
) {

    fun category(context: Context): String {
        return when (name) {
            "MGT APDU-1" -> context.getString(R.string.echometer)
            "MGT PDU-1" -> context.getString(R.string.echometer)
            "MGT DDT-1" -> context.getString(R.string.manometer_thermometer)
            "MGT SDD-1" -> context.getString(R.string.dynamograph)
            else -> name
        }
    }

    val order: Int get() {
        return when (name) {
            "MGT APDU-1" -> 1
            "MGT PDU-1" -> 1
            "MGT DDT-1" -> 2
            "MGT SDD-1" -> 0
            else -> abs(name.hashCode())
        }
    }
}
