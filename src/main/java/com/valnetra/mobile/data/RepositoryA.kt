/*
 * Selects the listed names starting with a sensor tag, ignoring case, and wraps each one as
 * FirmwareA.
 */
package com.valnetra.mobile.data

class RepositoryA(val list: List<String>) {
    fun firmwares(sensorTag: String): List<Firmware> = list
        .filter { it.startsWith(sensorTag, ignoreCase = true) }
        .map { FirmwareA(it) }
}
