/*
 * Builds a new list of BLE scan filters on each call, one per accepted advertised device name.
 * Android reports a device that matches any one filter.
 */
package com.valnetra.mobile.ui.mgt

import android.bluetooth.le.ScanFilter

object ScanFilterProvider : () -> ArrayList<ScanFilter> {
    /**
     * Names must match exactly, which is why both APDU spellings are listed.
     */
    override fun invoke(): ArrayList<ScanFilter> = arrayListOf(
        ScanFilter.Builder().setDeviceName("MGT01").build(),
        ScanFilter.Builder().setDeviceName("MGT11").build(),
        ScanFilter.Builder().setDeviceName("MGT18").build(),
        ScanFilter.Builder().setDeviceName("MGT SDD-1").build(),
        ScanFilter.Builder().setDeviceName("MGT PDU-1").build(),
        ScanFilter.Builder().setDeviceName("MGT APDU-1").build(),
        ScanFilter.Builder().setDeviceName("MGT APDU1").build(),
        ScanFilter.Builder().setDeviceName("MGT DDT-1").build()
    )
}
