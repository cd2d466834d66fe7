package com.valnetra.mobile

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.valnetra.mobile.ui.mgt.MgtViewModel.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun end() = AppStart.end()

    // With the permissions granted and an account stored, the main sensor screen shows, the
    // search runs, and the drawer's footer shows the app id.
    @Test
    fun startShowsTheSensorScreenAndSearches() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
        val activity = AppStart.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.nav_mgt, nav.currentDestination?.id)
        assertEquals(Status.SCANNING_AUTO, activity.mgtViewModel.status.value)
        assertEquals(activity.getString(R.string.searching_for_sensor), activity.findViewById<TextView>(R.id.sensor)!!.text)
        val footer = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.nav_footer).actionView!!
        assertEquals(MainApplication.di.appIdHex, footer.findViewById<TextView>(R.id.appId)!!.text.toString())
    }

    // With no account the sign-up screen shows the app id; Send with a code gets the licence
    // server's refusal, shown in the status line.
    @Test
    fun noAccountShowsSignUpAndSendIsRefused() {
        AppStart.backend()
        AppStart.grantPermissions()
        val activity = AppStart.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.nav_sign_up, nav.currentDestination?.id)
        assertEquals(MainApplication.di.appIdHex, activity.findViewById<EditText>(R.id.application_id)!!.text.toString())
        activity.findViewById<EditText>(R.id.activation_code)!!.setText("ab12-cd34")
        activity.findViewById<Button>(R.id.send_request_button)!!.performClick()
        val status = activity.findViewById<TextView>(R.id.status)!!
        AppStart.idleUntil { status.text.isNotEmpty() && status.text != activity.getString(R.string.activation_in_progress) }
        assertEquals(activity.getString(R.string.activation_code_does_not_exist), status.text)
        assertNull(activity.appViewModel.account)
    }
}
