/*
 * Supplies BLE scan settings in low-latency mode, which scans most aggressively at the cost of
 * battery.
 */
package com.valnetra.mobile.ui.mgt

import android.bluetooth.le.ScanSettings

object ScanSettingsProvider : () -> ScanSettings {
    override fun invoke(): ScanSettings = ScanSettings
        .Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()
}
