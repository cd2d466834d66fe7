/*
 * Position data for showing a measurement; subPosition and navDestId default to zero.
 */
package com.valnetra.mobile.ui.mgt

data class MeasShowInfo(val position: Int, val subPosition: Int = 0, val navDestId: Int = 0)
