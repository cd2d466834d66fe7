/*
 * Turns an error code reported by the device into a two-line localized message, together with the
 * address, size and direction of the failed transfer.
 */
package com.valnetra.mobile.ble

import android.content.Context
import com.valnetra.mobile.R

class DeviceErrorException(val address: UInt, val size: Int, val errorCode: Int, val direction: BleDirection) : BleException() {
    override fun toText(context: Context): String {
        // Codes 1 to 4 and 255 map to named reasons, and code 0 leaves the first line empty. Any
        // other code, for example 7, appears as the numero sign followed by 7.
        val errorText = when (errorCode) {
            0 -> ""
            1 -> context.getString(R.string.device_returns_error, context.getString(R.string.invalid_address))
            2 -> context.getString(R.string.device_returns_error, context.getString(R.string.invalid_data_size))
            3 -> context.getString(R.string.device_returns_error, context.getString(R.string.invalid_data))
            4 -> context.getString(R.string.device_returns_error, context.getString(R.string.invalid_operation))
            255 -> context.getString(R.string.device_returns_error, context.getString(R.string.unknown_error))
            else -> context.getString(R.string.device_returns_error, "\u2116$errorCode")
        }
        val directionText = when (direction) {
            BleDirection.READ -> "Read"
            BleDirection.WRITE -> "Write"
        }
        // The address prints as lowercase hex after 0x, so 4096u gives 0x1000. The Read or Write
        // word is not localized.
        return "$errorText\n($directionText: address = 0x${address.toString(16)}, size = $size)"
    }
}
