/*
 * Keeps records of a single curve research, where the first curve record fixes the research ID;
 * state persists across calls, so records must be checked in order.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.Header

import kotlin.UInt

class ApduLastCurveFilter(
    val useCaseOfLaterSingleMeasurements: Int = -1
) : ApduFilter {
    /**
     * Stays null until a curve record arrives and is never reset.
     */
    private var researchId: UInt? = null

    override fun check(index: Int, header: Header, duplicate: Boolean): Int {
        return when (header.flags.rType.toInt()) {
            // curve result types
            2, 3 -> {
                // IDs 7, 7, 9 in turn give 0, 0, 1.
                if (researchId == null) {
                    researchId = header.researchID
                    0
                } else if (researchId == header.researchID) {
                    0
                } else {
                    1
                }
            }
            else -> {
                // Before any curve record this gives the constructor value, -1 by default;
                // afterwards it gives 1.
                if (researchId == null) {
                    useCaseOfLaterSingleMeasurements
                } else {
                    1
                }
            }
        }
    }
}
