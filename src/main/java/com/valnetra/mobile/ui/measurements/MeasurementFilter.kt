/*
 * Immutable filter criteria; the defaults are an empty well and no type.
 */
package com.valnetra.mobile.ui.measurements

data class MeasurementFilter(
    val well: String = "",
    val type: Type? = null,
) {
    enum class Type {
        ECHOGRAM,
        LLRC_OR_PBUC,
        DYNAMOGRAM,
        VALVE_TEST,
        PRESSURE_TEMPERATURE,
    }
}
