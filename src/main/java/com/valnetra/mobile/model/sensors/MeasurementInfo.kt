/*
 * Holds one measurement's header: its kind, time, shop, field, cluster and well, plus sample
 * counts and timing.
 */
package com.valnetra.mobile.model.sensors

import com.valnetra.mobile.utils.Timestamp

data class MeasurementInfo (
    val type: Type,
    val time: Timestamp,
    val shop: String,
    val field: String,
    val cluster: String,
    val well: String,
    val dataNumSet: Int,
    val dataNum: Int,
    val timeStep: Float,
    val duration: Float
) {
    enum class Type { DYNAMOGRAM, VALVE_TEST, ECHOGRAM, LLRC, PBUC, PRESSURE_TEMPERATURE }
}
