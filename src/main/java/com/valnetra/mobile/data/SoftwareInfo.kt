/*
 * Immutable value holding a serial number, an app version and a smartphone name.
 */
package com.valnetra.mobile.data

data class SoftwareInfo(
    val serialNumber: Int,
    val appVersion: AppVersion,
    val smartphoneName: String
)
