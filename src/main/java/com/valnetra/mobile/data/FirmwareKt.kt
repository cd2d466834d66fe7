/*
 * Extracts a version from a firmware filename and exposes it, together with version info, as
 * extension properties on any Firmware.
 */
@file:JvmName("FirmwareKt")

package com.valnetra.mobile.data

import com.valnetra.mobile.model.Version

fun String.toVersion(): Version {
    // The search starts at index 5, so the marker is never found at the very start of the name.
    val start = indexOf("dfu_v", startIndex = 5, ignoreCase = true)
    if (start == -1) {
        return Version(0U, 0U)
    }

    val end = indexOf("_min", startIndex = start + 5, ignoreCase = true)
    if (end == -1) {
        return Version(0U, 0U)
    }

    // The text between dfu_v and _min is split on underscores, and a part that is not a number
    // throws NumberFormatException.
    val list = substring(start + 5, end).split('_').map { it.toInt() }

    return if (list.size == 2) {
        // The numbers go in swapped order, so dfu_v3_7_min gives Version(7, 3). A list of any
        // other length gives Version(0, 0).
        Version(list[1].toUByte(), list[0].toUByte())
    } else {
        Version(0U, 0U)
    }
}

val Firmware.version: Version
    get() = filename().toVersion()

val Firmware.info: FirmwareVersionInfo
    get() = filename().firmwareVersionInfo
