/*
 * A firmware image kept in the app's assets under path/filename; each call to data reads the whole
 * image into memory again.
 */
package com.valnetra.mobile.data

import android.content.Context

class AssetsFirmware(private val path: String, private val filename: String) : Firmware {
    override fun filename() = filename

    override fun data(context: Context): ByteArray {
        val inputStream = context.assets.open("$path/$filename")
        // The bytes are read to the end of the asset before the stream is closed.
        val result = inputStream.readBytes()
        inputStream.close()
        return result
    }
}
