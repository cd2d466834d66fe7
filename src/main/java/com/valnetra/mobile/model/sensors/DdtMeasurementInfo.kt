/*
 * Models a DDT measurement as a closed set of cases: finished, progressing toward a planned sample
 * count, open-ended, or one pressure and temperature reading.
 */
package com.valnetra.mobile.model.sensors

import com.valnetra.mobile.utils.Timestamp

sealed class DdtMeasurementInfo {
    data class Completed(
        val beginTime: Timestamp,
        val well: String,
        val timeStep: Int,
        val dataNum: Int
    ) : DdtMeasurementInfo() {
        /**
         * Counts the intervals between samples, so 5 samples at step 10 give 40.
         */
        val duration: Int get() = (dataNum - 1) * timeStep
        val endTime: Timestamp get() = Timestamp(beginTime.value + duration.toUInt())
    }
    data class Finite(
        val beginTime: Timestamp,
        val well: String,
        val timeStep: Int,
        val dataNum: Int,
        val dataNumSet: Int
    ) : DdtMeasurementInfo() {
        val percent : Float get() = 100f * dataNum / dataNumSet
        val duration: Int get() = (dataNum - 1) * timeStep
        val totalDuration: Int get() = (dataNumSet - 1) * timeStep
        /**
         * Projects the end from the planned count dataNumSet, not from the samples taken so far.
         */
        val endTime: Timestamp get() = Timestamp(beginTime.value + totalDuration.toUInt())
    }
    data class Permanent(
        val beginTime: Timestamp,
        val well: String,
        val timeStep: Int,
        val dataNum: Int
    ) : DdtMeasurementInfo() {
        /**
         * Counts dataNum whole steps, not dataNum - 1 as the other cases do.
         */
        val duration: Int get() = dataNum * timeStep
    }
    data class Single(
        val time: Timestamp,
        val well: String,
        val pressure: Float,
        val temperature: Float
    ) : DdtMeasurementInfo()
}
