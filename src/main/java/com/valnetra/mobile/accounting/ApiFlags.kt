/*
 * Unpacks an integer bitmask into four boolean API flags.
 */
package com.valnetra.mobile.accounting

data class ApiFlags(
    val pinIncidentsNotify: Boolean,
    val pinCorrection: Boolean,
    val sensorChangeNotify: Boolean,
    val sensorsInfoCollect: Boolean
) {

    /**
     * Tests each bit on its own, so 5 (1 or 4) sets pinIncidentsNotify and sensorChangeNotify, 0
     * sets none, and bits above 8 are ignored.
     */
    constructor(apiStatus: Int) : this(
        apiStatus and FLAG_PIN_INCIDENT_NOTIFY != 0,
        apiStatus and FLAG_PIN_CORRECTION != 0,
        apiStatus and FLAG_SENSOR_CHANGE_NOTIFY != 0,
        apiStatus and FLAG_SENSORS_INFO_COLLECT != 0
    )

    companion object {
        const val FLAG_PIN_INCIDENT_NOTIFY = 1
        const val FLAG_PIN_CORRECTION = 2
        const val FLAG_SENSOR_CHANGE_NOTIFY = 4
        const val FLAG_SENSORS_INFO_COLLECT = 8
    }
}
