/*
 * A major/minor firmware version ordered numerically, with NULL standing for an absent version.
 */
package com.valnetra.mobile.data

data class FirmwareVersion(
    val major: Int,
    val minor: Int
) : Comparable<FirmwareVersion> {
    companion object {
        /**
         * NULL is (-1, -1), so it sorts below every non-negative version.
         */
        val NULL = FirmwareVersion(-1, -1)
    }

    /**
     * Orders by major and then by minor, so comparing v2_1 with v1_9 gives 1.
     */
    override fun compareTo(other: FirmwareVersion): Int {
        return if (major != other.major) {
            major - other.major
        } else {
            minor - other.minor
        }
    }

    override fun toString() = String.format("v%d_%d", major, minor)
}
