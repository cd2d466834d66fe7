/*
 * Pairs the newest firmware with an optional transitional firmware.
 */
package com.valnetra.mobile.data

data class Firmwares(
        val actual: Firmware,
        val transitional: Firmware? = null
)
