/*
 * Builds a localized message that passes the expected response size and then the actual size into
 * the string resource.
 */
package com.valnetra.mobile.ble

import android.content.Context
import com.valnetra.mobile.R

class InvalidResponseSizeException(
    val expectedSize: Int,
    val actualSize: Int
): BleException() {
    override fun toText(context: Context) = context.getString(R.string.invalid_response_size, expectedSize, actualSize)
}
