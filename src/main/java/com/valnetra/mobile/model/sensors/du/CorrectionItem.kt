/*
 * Holds an unsigned level with its Float corr.
 */
package com.valnetra.mobile.model.sensors.du

data class CorrectionItem(
    val level: UShort,
    val corr: Float
)
