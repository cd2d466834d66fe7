/*
 * Pairs a device's firmware and hardware versions; DeviceInfo compares the firmware version
 * against update thresholds.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.Version

data class DeviceVersion(
        val firmware: Version,
        val hardware: Version
)
