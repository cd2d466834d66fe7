/*
 * A two-byte firmware version that prints as major.minor and sorts by major, then minor.
 */
package com.valnetra.mobile.model

data class Version(
    val minor: UByte,   // Дробная часть [sub-version]
    val major: UByte    // Целая часть [version]
) : Comparable<Version> {
    
    /**
     * Major 1 with minor 5 gives "v1.05".
     */
    val info: String
        get() = String.format("v%d.%02d", major.toInt(), minor.toInt())
    
    override fun compareTo(other: Version): Int {
        return if (major != other.major) {
            // Both values lie in 0..255, so the difference cannot overflow.
            major.toInt() - other.major.toInt()
        } else {
            minor.toInt() - other.minor.toInt()
        }
    }
}
