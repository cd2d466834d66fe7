/*
 * Holds an unsigned level with its Float corr; the constructor is private.
 */
package com.valnetra.mobile.model.sensors.du

data class CorrectionItem private constructor(
    val level: UShort,
    val corr: Float
)
