/*
 * Lays out the app's folders under a root that defaults to external storage.
 */
package com.valnetra.mobile.data

import android.os.Environment
import java.io.File

class FoldersRepository(private val root: File = Environment.getExternalStorageDirectory()) {
    private val main by lazy { File(root, "MGT") }

    val calibrations by lazy { File(main, "CALIBRATIONS") }
    val measurements get() = main

    val updates by lazy { File(main, "UPDATES") }

    /**
     * Matches the tag ignoring case, and a missing or unreadable updates folder gives an empty
     * list.
     */
    fun firmwares(sensorTag: String): List<Firmware> = updates.list { _, filename -> filename.startsWith(sensorTag, true) }?.map { FileFirmware(updates, it) }
            ?: emptyList()
}
