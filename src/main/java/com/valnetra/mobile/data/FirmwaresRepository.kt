/*
 * Chooses firmware for a sensor from two sources: bundled assets and the updates folder, each
 * filtered by sensor tag. Some methods rank files by the version parsed from the file name, and
 * others by each firmware's own version property. The folder's newest replaces the assets' newest
 * only when it is strictly newer. getUpgrade looks for a target the sensor can reach directly, and
 * get also looks up a requested transitional version.
 */
package com.valnetra.mobile.data

import com.valnetra.mobile.model.Version

class FirmwaresRepository(private val folders: FoldersRepository, private val assets: AssetsRepository) {
    fun getUpgrade(sensorTag: String, sensorVersion: FirmwareVersion): Firmware? {
        val firmwaresFromAssets = assets.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }
        val firmwaresFromFolder = folders.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }
        // Assets must hold at least one firmware for the tag, because maxBy throws on an empty
        // list; the folder list may be empty.
        var newest = firmwaresFromAssets.maxBy { it.second.ver }
        if (firmwaresFromFolder.isNotEmpty()) {
            val newFirstFirmwareInfo = firmwaresFromFolder.maxBy { it.second.ver }
            if (newFirstFirmwareInfo.second.ver > newest.second.ver)
                newest = newFirstFirmwareInfo
        }
        if (newest.second.ver > sensorVersion) {
            if (newest.second.isDirectUpgradeSupported(sensorVersion)) {
                return newest.first
            }
            // When the newest cannot be reached directly, only asset firmwares are tried, newest
            // first, for one whose minimum the sensor meets.
            val firmwaresSortedByDesc = firmwaresFromAssets.sortedByDescending { firmwareInfo -> firmwareInfo.second.ver } //todo убрать повторения
            for (info in firmwaresSortedByDesc) {
                if (info.second.isDirectUpgradeSupported(sensorVersion)) {
                    return info.first
                }
            }
        }
        return null
    }

    fun getActualVersion(sensorTag: String): FirmwareVersion {
        val firmwaresFromAssets = assets.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }
        val firmwaresFromFolder = folders.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }
        var newest = firmwaresFromAssets.maxBy { it.second.ver }
        if (firmwaresFromFolder.isNotEmpty()) {
            val newFirstFirmwareInfo = firmwaresFromFolder.maxBy { it.second.ver }
            if (newFirstFirmwareInfo.second.ver > newest.second.ver)
                newest = newFirstFirmwareInfo
        }
        return newest.second.ver
    }

    fun get(sensorTag: String, transitionalVersion: Version? = null): Firmwares {
        val firmwaresFromAssets = assets.firmwares(sensorTag)
        val firmwaresFromFolder = folders.firmwares(sensorTag)
        val transitional = if (transitionalVersion != null) {
            // Assets are searched before the folder, so an asset wins when both hold this version.
            firmwaresFromAssets.find { it.version == transitionalVersion }
                    ?: firmwaresFromFolder.find { it.version == transitionalVersion }
        } else null
        var newest = firmwaresFromAssets.maxBy { it.version }
        if (firmwaresFromFolder.isNotEmpty()) {
            val newFirstFirmware = firmwaresFromFolder.maxBy { it.version }
            if (newFirstFirmware.version > newest.version)
                newest = newFirstFirmware
        }
        return Firmwares(newest, transitional)
    }

    /**
     * Ranks by the firmware's Version, not by the file-name parse that getActualVersion uses.
     */
    fun actualVersion(sensorTag: String): Version = get(sensorTag).actual.version //todo рефакторинг
}
