/*
 * Raw pressure pair: press, scaled by pressure below, and pressAdc.
 */
package com.valnetra.mobile.model.sensors.du

data class CurrentPressure(
    val press: Short,
    val pressAdc: Short
)
