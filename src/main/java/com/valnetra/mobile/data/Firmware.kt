/*
 * A named firmware image whose bytes are loaded through a Context.
 */
package com.valnetra.mobile.data

import android.content.Context

interface Firmware {
    fun filename(): String
    fun data(context: Context): ByteArray
}
