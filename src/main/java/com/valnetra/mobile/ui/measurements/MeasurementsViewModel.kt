/*
 * Maps each measurement filter type to its label string and decides whether a measurement passes a
 * filter, judging by its file extension, ignoring case.
 */
package com.valnetra.mobile.ui.measurements

import com.valnetra.mobile.R
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.ui.measurements.MeasurementFilter.Type.*

val MeasurementFilter.Type.textId: Int get() = when (this) {
	ECHOGRAM -> R.string.echograms
	LLRC_OR_PBUC -> R.string.llrc_or_pbuc
	DYNAMOGRAM -> R.string.dynamograms
	VALVE_TEST -> R.string.valve_tests
	PRESSURE_TEMPERATURE -> R.string.pressures_temperatures }

/**
 * A null filter accepts everything, and echograms and LLRC/PBUC both use ".me" and differ only by
 * whether the measurement sits in a group.
 */
fun MeasurementFilter.Type?.isOk(meas: Meas.Single, isGroup: Boolean) = when (this) {
	ECHOGRAM -> !isGroup && meas.filename.endsWith(".me", true)
	LLRC_OR_PBUC -> isGroup && meas.filename.endsWith(".me", true)
	DYNAMOGRAM ->meas.filename.endsWith(".md", true) || meas.filename.endsWith(".mds", true)
	VALVE_TEST -> meas.filename.endsWith(".mvt", true)
	PRESSURE_TEMPERATURE -> meas.filename.endsWith(".mpt", true)
	else -> true
}
