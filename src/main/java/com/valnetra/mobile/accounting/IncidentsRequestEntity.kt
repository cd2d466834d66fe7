/*
 * Request data pairing an integer phone value with a list of SensorTimestampedParams items.
 */
package com.valnetra.mobile.accounting

data class IncidentsRequestEntity(
    val phone:Int,
    val items:List<SensorTimestampedParams>
)
