/*
 * Fixes the offsets and section type tags of the measurement file layout, adds a helper that reads
 * a file's first bytes, and maps completion codes to string resources.
 */
package com.valnetra.mobile.model

import androidx.annotation.StringRes
import com.valnetra.mobile.R
import java.io.File
import kotlin.io.use

/**
 * Data sections start here, right after the eight 8-byte descriptors that begin at
 * DATA_DESCRIPTORS_OFFSET (706 + 64 = 770).
 */
const val DATA_OFFSET = 0x0302
const val DATA_DESCRIPTORS_OFFSET = 0x02C2

const val SIGNATURE = 5523277
const val DATA_TYPE_SDDL = 1279542355
const val DATA_TYPE_SDDA = 1094992979
const val DATA_TYPE_MOVE = 1163284301
const val DATA_TYPE_PDUD = 1146438736
const val DATA_TYPE_LOAD = 1145130828
const val DATA_TYPE_PRES = 1397051984
const val DATA_TYPE_TEMP = 1347241300

fun File.readBytes(size: Int): ByteArray {
    return inputStream().use {
        val array = ByteArray(size)
        // A single read may fill fewer than size bytes, in which case the remainder stays zero.
        it.read(array)
        array
    }
}

@StringRes
fun termCodeToStringRes(termCode: UInt): Int {
    // Codes 7 to 12 and anything above 15 map to the unknown completion message.
    return when (termCode) {
        0u -> R.string.measurement_not_completed
        1u -> R.string.normal_completion
        2u -> R.string.early_termination
        3u -> R.string.clap_wait_timeout
        4u -> R.string.no_pressure
        5u -> R.string.critical_level
        6u -> R.string.low_battery
        13u -> R.string.invalid_measurement_parameters
        14u -> R.string.hardware_failure
        15u -> R.string.abnormal_termination
        else -> R.string.unknown_completion_code
    }
}
