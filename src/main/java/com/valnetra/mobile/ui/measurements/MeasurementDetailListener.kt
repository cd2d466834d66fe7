/*
 * Callbacks from detail pages to their host, each passing the measurement's file name.
 */
package com.valnetra.mobile.ui.measurements

import com.valnetra.mobile.model.Measurement

interface MeasurementDetailListener {
    fun onExtraParametersClick(filename: String, measurement: Measurement)
    fun onDiagramClick(filename: String, measurement: Measurement)
}
