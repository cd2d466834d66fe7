/*
 * Base runtime exception whose toText returns the message, or an empty string without one.
 */
package com.valnetra.mobile.ble

import android.content.Context

open class BleException : RuntimeException() {
    open fun toText(context: Context): String {
        return message ?: ""
    }
}
