/*
 * Describes one device and derives, once at construction, which firmware to offer and how urgently
 * to update; that status together with idleMode sets userInputNeed.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.data.Firmwares
import com.valnetra.mobile.data.version
import com.valnetra.mobile.model.Version

data class DeviceInfo(
        val id: ULong,
        val name: String,
        val serialNumber: UInt,
        val pin: UInt,
        val version: DeviceVersion,
        private val minSupportedVersion: Version,
        private val directlyUpdatableVersion: Version?,
        private val firmwares: Firmwares,
        private val targetFirmware: Firmware?,
        private val idleMode: Boolean,
        val measCount: Int
) {
    enum class UpdateStatus {
        NEEDED,
        POSSIBLE,
        NOT_REQUIRED
    }

    /**
     * Offers transitional only if it is present and the device firmware is below
     * directlyUpdatableVersion, or below transitional's own version when that is null; otherwise
     * actual.
     */
    val firmware = if (firmwares.transitional != null
                    && version.firmware < (directlyUpdatableVersion ?: firmwares.transitional.version)) firmwares.transitional
    else firmwares.actual

    /**
     * Must follow firmware because initializers run in order; the minimum check takes precedence.
     */
    val updateStatus = when {
        (version.firmware < minSupportedVersion) -> UpdateStatus.NEEDED
        (version.firmware < firmware.version) -> UpdateStatus.POSSIBLE
        else -> UpdateStatus.NOT_REQUIRED
    }

    val detailName
        get() = "$name №$serialNumber ${version.firmware.info}"

    /**
     * Being a var, only its starting value follows idleMode and status.
     */
    var userInputNeed: Boolean = idleMode &&
            when (updateStatus) {
                UpdateStatus.NEEDED -> true
                UpdateStatus.POSSIBLE -> true
                UpdateStatus.NOT_REQUIRED -> false
            }
}
