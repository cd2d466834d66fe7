/*
 * Opens the measurement detail for an item's position and, when a sub-position exists, pushes a
 * second detail screen above it.
 */
package com.valnetra.mobile

import androidx.core.os.bundleOf
import androidx.navigation.NavController

import com.valnetra.mobile.ui.mgt.MeasShowInfo

class NavigateToMeasDetail(private val navController: NavController) : (MeasShowInfo) -> Unit {
    override fun invoke(it: MeasShowInfo) {
        navController.navigate(
            R.id.nav_measurement_detail,
            bundleOf("position" to it.position)
        )
        // Negative means no nested item; a navDestId of 0 falls back to nav_llrc_detail.
        if (it.subPosition >= 0) {
            navController.navigate(
                if (it.navDestId != 0) it.navDestId else R.id.nav_llrc_detail,
                bundleOf("position" to it.position, "sub_position" to it.subPosition)
            )
        }
    }
}
