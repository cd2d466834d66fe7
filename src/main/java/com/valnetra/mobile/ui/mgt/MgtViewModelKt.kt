/*
 * Classifies BLE scan results and devices by advertised name. The "MGT " prefix separates active
 * from online results, and known names map to a localized category, a canonical display name and a
 * sort rank. Scan and connect timing constants are also defined here.
 */
@file:JvmName("MgtViewModelKt")

package com.valnetra.mobile.ui.mgt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context

import com.valnetra.mobile.R
import kotlin.math.abs

/**
 * A missing record or name yields false both here and in isActive, so such a result is neither.
 */
val ScanResult.isOnline: Boolean
    get() = scanRecord?.deviceName?.let { !it.startsWith("MGT ") } ?: false

val ScanResult.isActive: Boolean
    get() = scanRecord?.deviceName?.startsWith("MGT ") ?: false

// Well name is carried in the manufacturer-specific data under id 0xFFFF.
@get:SuppressLint("MissingPermission")
val ScanResult.well: String
    get() = scanRecord?.manufacturerSpecificData?.get(65535)?.let { String(it) } ?: ""

const val DEFAULT_BLE_CONNECT_TIMEOUT = 10000L

const val OFFLINE_DEVICES_SCAN_INTERVAL_MILLIS = 1000L

const val ONLINE_DEVICES_SCAN_INTERVAL_MILLIS = 10000L

const val TEST_VERSION = true

@SuppressLint("MissingPermission")
fun BluetoothDevice.deviceCategory(context: Context): String =
    when (name) {
        null -> "Без имени"
        "MGT APDU-1", "MGT PDU-1", "MGT APDU1", "MGT18" -> context.getString(R.string.echometer)
        "MGT DDT-1", "MGT11" -> context.getString(R.string.manometer_thermometer)
        "MGT SDD-1", "MGT01" -> context.getString(R.string.dynamograph)
        else -> name
    }

val BluetoothDevice.deviceName: String
    /**
     * Alternate names collapse to one canonical name; a null name falls back to the hardware
     * address.
     */
    @SuppressLint("MissingPermission")
    get() = when (name) {
        "MGT APDU1", "MGT18" -> "MGT APDU-1"
        "MGT11" -> "MGT DDT-1"
        "MGT01" -> "MGT SDD-1"
        else -> name ?: address
    }

/**
 * Fixed ranks: SDD 0, APDU/PDU 1, DDT 2, nameless 100.
 */
val BluetoothDevice.order: Int
    @SuppressLint("MissingPermission")
    get() = when (name) {
        "MGT APDU-1", "MGT PDU-1", "MGT APDU1", "MGT18" -> 1
        "MGT DDT-1", "MGT11" -> 2
        "MGT SDD-1", "MGT01" -> 0
        null -> 100
        else -> {
            // Other names get a hash-based rank, so they may sort among or after the fixed ones.
            abs(name.hashCode())
        }
    }
