/*
 * Base class for sensor screens that closes the sensor connection on a back press and can add a
 * settings menu. Both hooks are registered in onViewCreated against the view lifecycle, so they
 * are dropped when the view is destroyed and registered again when it is recreated. Subclasses
 * share the activity-scoped view model and closeConnection.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.R

/**
 * Base fragment for sensor screens.
 *
 * Sets up a back press callback that closes the connection unless the
 * activity handles the back press, and, when [settingsId] is set, a menu
 * provider that navigates to the settings destination.
 *
 * @param layoutId Resource id of the layout used by this fragment.
 * @param settingsId Id of the settings destination, or 0 for none.
 */
open class SensorFragment(layoutId: Int, val settingsId: Int = 0) : Fragment(layoutId) {
    val mgtViewModel: MgtViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // If the activity's handler returns true, it has consumed the back press and
                    // the connection stays open. Otherwise the connection is closed, and this
                    // callback does not navigate back itself.
                    if ((requireActivity() as MainActivity).backPressedHandler()) {
                        return
                    }

                    closeConnection()
                }
            }
        )

        if (settingsId != 0) {
            // The menu shows only while this fragment is at least resumed, and a settingsId of 0
            // means no menu is added.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.sensor_actions, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.sensor_settings -> {
                            findNavController().navigate(settingsId)
                            return true
                        }
                    }

                    // Returning false leaves any other menu items to other providers.
                    return false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    protected fun closeConnection() {
        mgtViewModel.closeConnection()
    }
}
