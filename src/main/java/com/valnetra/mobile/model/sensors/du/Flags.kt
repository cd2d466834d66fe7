/*
 * Packs and unpacks a 16-bit flag word. The secondary constructor builds the word from separate
 * fields, and the getters read each field back out of value, so both must use the same bit
 * positions and operating-mode encoding.
 */
package com.valnetra.mobile.model.sensors.du

import com.valnetra.mobile.model.sensors.MeasurementInfo

data class Flags(val value: UShort) {
    // Bits 0..1: rType, bit 3: gas equipment, bit 4: sound speed set, bit 5: level control, bits 6..8: operating mode
    constructor(
        rType: UShort, gasEquip: Boolean, soundSpeedSet: Boolean, levelControl: Boolean, operatingMode: Int = 0
    ) : this(
        ((rType and 3u).toUInt()
                or (if (gasEquip) 8u else 0u)
                or (if (soundSpeedSet) 16u else 0u)
                or (if (levelControl) 32u else 0u)
                or ((when (operatingMode) { 1 -> 1u; 2 -> 3u; else -> 0u }) shl 6))
            .toUShort()
    )

    val rType: UShort get() = (value and 3u.toUShort())
    val type: MeasurementInfo.Type get() =
        when (rType) {
            2u.toUShort() -> MeasurementInfo.Type.LLRC
            3u.toUShort() -> MeasurementInfo.Type.PBUC
            else -> MeasurementInfo.Type.ECHOGRAM
        }

    /**
     * True for the same two rType values that type maps to LLRC and PBUC rather than ECHOGRAM.
     */
    val isCurve: Boolean get() = rType in 2u..3u
    val gasEquip: Boolean get() = (value and 8u) > 0u
    val soundSpeedSet: Boolean get() = (value and 16u) > 0u
    val levelControl: Boolean get() = (value and 32u) > 0u
    val operatingMode: Int get() =
        when ((value.toUInt() shr 6) and 7u) {
            1u -> 1
            3u -> 2
            else -> 0
        }

    /**
     * Bits 12 and up; the secondary constructor always leaves them zero.
     */
    val termCode: UInt get() = value.toUInt() shr 12
}
