/*
 * Rebuilds the filtered measurement list from the current filter, raising a filtering flag around
 * the work when visible. With no filter everything is kept; otherwise items are tested by type
 * and, if a well is set, by well.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.ui.measurements.isOk
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield

suspend fun MeasViewModel.runFilterUpdate(isVisible: Boolean) {
    if (isVisible) _filtering.update { true }
    try {
        _filteredMeasurements.update {
            val filter = _filter.value
            if (filter == null) {
                measurements
            } else {
                measurements.mapNotNull {
                    // Suspends between items so a long scan can be cancelled or give way to other
                    // coroutines.
                    yield()
                    // A group is judged only by its first item, with full passed as true.
                    val (item, full) = when (it) {
                        is Meas.Single -> it to false
                        is Meas.Group -> it.items.first() to true
                    }

                    if (filter.type.isOk(item, full)) {
                        // Filter on well if necessary
                        if (filter.well.isNotBlank()) {
                            item.loadWell(folder)

                            if (item.well.equals(filter.well, ignoreCase = true)) {
                                it
                            } else {
                                null
                            }
                        } else {
                            it
                        }
                    } else {
                        null
                    }
                }.toMutableList()
            }
        }
    } finally {
        // Runs in finally so the flag clears even when cancelled mid-scan.
        if (isVisible) _filtering.update { false }
    }
}
