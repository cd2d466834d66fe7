/*
 * Uses the same tag filter as RepositoryA, but wraps each matching name as FirmwareF.
 */
package com.valnetra.mobile.data

class RepositoryF(val list: List<String>) {
    fun firmwares(sensorTag: String): List<Firmware> = list
        .filter { it.startsWith(sensorTag, ignoreCase = true) }
        .map { FirmwareF(it) }
}
