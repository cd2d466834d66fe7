/*
 * Scales raw press by 0.1, so 253 gives 25.3.
 */
package com.valnetra.mobile.model.sensors.du

val CurrentPressure.pressure: Float
    get() = press * 0.1f
