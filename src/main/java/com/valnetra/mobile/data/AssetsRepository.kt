/*
 * Finds the firmware images bundled in the assets "firmware" folder that belong to a given sensor
 * tag.
 */
package com.valnetra.mobile.data

import android.content.res.AssetManager

class AssetsRepository(private val assets: AssetManager) {
    fun firmwares(sensorTag: String): List<Firmware> {
        // The match is a case-insensitive prefix test, so the tag abc selects ABC_x.bin. A null
        // listing throws NullPointerException.
        val filenames = assets.list("firmware")!!.filter { it.startsWith(sensorTag, ignoreCase = true) }
        return filenames.map { AssetsFirmware("firmware", it) }
    }
}
