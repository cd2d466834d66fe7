/*
 * Describes one stored measurement by file name, with its type, alarm flag, well and time.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp

data class MeasItem(val filename: String, val type: MeasurementInfo.Type, val alarm: Boolean, val well: String, val timestamp: Timestamp)
