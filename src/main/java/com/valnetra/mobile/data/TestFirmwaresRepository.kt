/*
 * Chooses the firmware to offer a sensor from bundled assets and files, each filtered by tag and
 * paired with its parsed version info; the newest one wins, and an asset wins a tie.
 */
package com.valnetra.mobile.data

class TestFirmwaresRepository(assets: List<String>, files: List<String>) {

    private val foldersRepository = RepositoryF(files)
    private val assetsRepository = RepositoryA(assets)

    fun getUpgrade(sensorTag: String, sensorVersion: FirmwareVersion): Firmware? {
        val assets = assetsRepository.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }.toList()
        val folder =
            foldersRepository.firmwares(sensorTag).map { it to it.filename().firmwareVersionInfo }.toList()
        // At least one asset must match the tag, because maxBy throws on an empty list.
        var firmware = assets.maxBy { it.second.ver }

        if (folder.isNotEmpty()) {
            val last = folder.maxBy { it.second.ver }
            // The comparison is strict, so when both are 2.1 the asset is kept.
            if (last.second.ver > firmware.second.ver) firmware = last
        }

        val max = firmware.second.ver
        if (max > sensorVersion) {
            if (firmware.second.isDirectUpgradeSupported(sensorVersion))
                return firmware.first
            else
                // fall back to the newest bundled firmware that supports a direct upgrade
                return assets.sortedByDescending { it.second.ver }.firstOrNull { it.second.isDirectUpgradeSupported(sensorVersion) }?.first
        }
        return null
    }
}
