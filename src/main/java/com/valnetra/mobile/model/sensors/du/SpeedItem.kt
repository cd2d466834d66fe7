/*
 * Pairs a pressure with a sound speed, both held in tenths.
 */
package com.valnetra.mobile.model.sensors.du

data class SpeedItem(val press: UShort, val speed: UShort)
