/*
 * A firmware image read from a file in a given folder; every call reads the whole file again.
 */
package com.valnetra.mobile.data

import android.content.Context
import java.io.File

class FileFirmware(private val folder: File, private val filename: String) : Firmware {
    override fun filename() = filename

    override fun data(context: Context)= File(folder, filename).readBytes()
}
