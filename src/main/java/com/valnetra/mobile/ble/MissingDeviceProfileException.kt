/*
 * Describes a missing device profile as a localized, user-facing BLE error message.
 */
package com.valnetra.mobile.ble

import android.content.Context
import com.valnetra.mobile.R

class MissingDeviceProfileException : BleException() {
    override fun toText(context: Context) = context.getString(R.string.missing_device_profile)
}
