/*
 * Navigates the held NavController to each destination id it receives.
 */
package com.valnetra.mobile

import androidx.navigation.NavController

internal class DestinationNavigator(
    private val navController: NavController,
) : (Int) -> Unit {
    override fun invoke(destinationId: Int) {
        navController.navigate(destinationId)
    }
}
