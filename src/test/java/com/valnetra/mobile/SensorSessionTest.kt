package com.valnetra.mobile

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import com.valnetra.mobile.ui.mgt.MgtViewModel.Status
import com.valnetra.stubs.sensor.SensorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensorSessionTest {
    @Before
    fun behindTheGate() {
        AppStart.backend()
        AppStart.storeAccount(pins = setOf(5))
        AppStart.grantPermissions()
    }

    @After
    fun end() = AppStart.end()

    // The search finds an advertising SDD, connects and opens its screen; Back closes
    // the link; a new search then finds a DDT and opens its screen.
    @Test
    fun autoConnectOpensTheSensorScreenAndBackDisconnects() {
        val sdd = AppStart.sensor(SensorType.SDD, pin = 5u)
        val activity = AppStart.launch().get()
        val model = activity.mgtViewModel
        AppStart.idleUntil { model.status.value == Status.CONNECTED && model.deviceInfo.value != null }
        assertEquals("MGT SDD-1", model.deviceInfo.value!!.name)
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_sdd }
        assertEquals(R.id.nav_sdd_options, model.sensorDestinations.value.options)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idleUntil { model.status.value == Status.DISCONNECTED_BY_USER }
        AppStart.idleUntil { activity.findViewById<Button>(R.id.repeatSearchButton)?.isEnabled == true }
        assertEquals(R.id.nav_mgt, nav.currentDestination?.id)
        sdd.stopAdvertising()

        AppStart.sensor(SensorType.DDT, deviceNum = 2u)
        activity.findViewById<Button>(R.id.repeatSearchButton)!!.performClick()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt }
        assertEquals(2u, model.deviceInfo.value!!.serialNumber)
    }

    // The online list shows both advertising sensors; a tap connects to the one tapped.
    @Test
    fun onlineListShowsBothAndATapConnects() {
        val activity = AppStart.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        activity.findViewById<Button>(R.id.selectButton)!!.performClick()
        AppStart.sensor(SensorType.SDD, pin = 5u)
        AppStart.sensor(SensorType.DDT, deviceNum = 2u)
        AppStart.idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val names = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
        assertEquals(setOf("MGT SDD-1", "MGT DDT-1"), names.toSet())
        list.getChildAt(names.indexOf("MGT DDT-1")).performClick()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt }
        assertEquals("MGT DDT-1", activity.mgtViewModel.deviceInfo.value!!.name)
    }

    // With the auto-connect switch turned off, the round button hides and the search finds an
    // advertising sensor but connects to none.
    @Test
    fun autoConnectSwitchedOffConnectsToNone() {
        val activity = AppStart.launch().get()
        activity.findViewById<CompoundButton>(R.id.autoConnect)!!.performClick()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.goRoundButton)!!.visibility)
        val sdd = AppStart.sensor(SensorType.SDD, pin = 5u)
        AppStart.idle(1000)
        assertEquals(Status.SCANNING, activity.mgtViewModel.status.value)
        assertFalse(sdd.isConnected)
    }

    // A sensor that stops answering while its header is read is let go: the link closes.
    @Test
    fun aSensorThatDoesNotAnswerIsDisconnected() {
        val sdd = AppStart.sensor(SensorType.SDD, pin = 5u).apply { silent = true }
        val activity = AppStart.launch().get()
        AppStart.idleUntil { sdd.isConnected }
        AppStart.idleUntil { activity.mgtViewModel.status.value == Status.DISCONNECTED_BY_AUTO }
        assertFalse(sdd.isConnected)
    }

    // A sensor whose PIN the account may not use is denied and its screen stays closed.
    @Test
    fun sensorWithAnotherPinIsDenied() {
        AppStart.sensor(SensorType.SDD, pin = 1234u)
        val activity = AppStart.launch().get()
        AppStart.idleUntil { activity.mgtViewModel.status.value == Status.SENSOR_ACCESS_DENIED }
        AppStart.idle()
        assertEquals(activity.getString(R.string.sensor_access_denied), activity.findViewById<TextView>(R.id.description)!!.text)
        assertEquals(0, activity.mgtViewModel.sensorDestinations.value.main)
    }
}
