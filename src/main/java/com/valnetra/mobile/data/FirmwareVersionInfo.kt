/*
 * Pairs a firmware name with its version and the lowest version that may upgrade straight to it.
 */
package com.valnetra.mobile.data

data class FirmwareVersionInfo(val name: String, val ver: FirmwareVersion = FirmwareVersion.NULL, val min: FirmwareVersion = FirmwareVersion.NULL) {
    fun isDirectUpgradeSupported(from: FirmwareVersion) = from >= min
}
