/*
 * Parses a firmware file name into FirmwareVersionInfo. The text before the first underscore is
 * the name, a version follows a "dfu_v" marker, and a minimum version follows a later "min_v"
 * marker. A missing or malformed piece leaves the default.
 */
@file:JvmName("FirmwareVersionInfoKt")

package com.valnetra.mobile.data

/**
 * Returns the value of the digit run and the index just past it, or null with startIndex when no
 * digit is there; "a12_3" read from 1 gives 12 to 3.
 */
fun String.getInt(startIndex: Int): Pair<Int?, Int> {
    if (startIndex < 0 || startIndex >= length) return null to startIndex
    if (!this[startIndex].isDigit()) return null to startIndex

    var result = this[startIndex].digitToInt()
    var cur = startIndex + 1
    while (cur < length && this[cur].isDigit()) {
        result = result * 10 + this[cur].digitToInt()
        cur++
    }
    return result to cur
}

fun String.getFirmwareVersion(startIndex: Int): Pair<FirmwareVersion?, Int> {
    val (major, pos1) = this.getInt(startIndex)
    if (major == null || pos1 >= length || this[pos1] != '_') return null to startIndex
    val (minor, pos2) = this.getInt(pos1 + 1)
    if (minor == null) return null to startIndex
    return FirmwareVersion(major, minor) to pos2
}

val String.firmwareVersionInfo: FirmwareVersionInfo
    get() {
        val name = this.substringBefore("_")
        // The search starts at index 6, so a marker inside the first six characters is not found.
        var pos = this.indexOf("dfu_v", 6, true)
        if (pos == -1) return FirmwareVersionInfo(name)
        val (ver, pos1) = this.getFirmwareVersion(pos + 5) //5 = "dfu_v".length
        if (ver == null) return FirmwareVersionInfo(name)
        pos = this.indexOf("min_v", pos1, true)
        if (pos == -1) return FirmwareVersionInfo(name, ver)
        val (min, _) = this.getFirmwareVersion(pos + 5) //5 = "min_v".length
        if (min == null) return FirmwareVersionInfo(name, ver)
        return FirmwareVersionInfo(name, ver, min)
    }
