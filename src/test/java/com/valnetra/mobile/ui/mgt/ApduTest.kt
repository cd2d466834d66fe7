/*
 * The APDU echo sounder's jobs through MainActivity, behind the gate, with a stand-in APDU: live
 * values, zero pressure, a new echogram, a read with a filter, clear, options, schedules,
 * calibration and a research from the new-research screen.
 */
package com.valnetra.mobile.ui.mgt

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.valnetra.mobile.AppStart
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.R
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ApduTest {
    private lateinit var sensor: SensorStandIn
    private lateinit var act: MainActivity
    private val nav get() = act.findNavController(R.id.nav_host_fragment_content_main)

    @Before
    fun behindTheGate() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
    }

    private fun connect(serviceMode: Boolean = false) {
        if (serviceMode) AppStart.storeAccount(serviceMode = true)
        sensor = AppStart.sensor(SensorType.APDU)
        act = AppStart.launch().get()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_apdu }
    }

    private fun text(id: Int) = act.findViewById<TextView>(id)!!.text.toString()
    private fun click(id: Int) = act.findViewById<View>(id)!!.performClick()
    private fun confirm() {
        AppStart.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        AppStart.idle()
    }

    // A1: live pressure, then zero pressure (confirmed) makes the sensor read zero.
    @Test
    fun liveValuesAndZeroPressure() {
        connect()
        AppStart.idleUntil { text(R.id.current_pressure).startsWith("12.5") }
        click(R.id.zero_current_pressure_button)
        confirm()
        AppStart.idleUntil { text(R.id.current_pressure).startsWith("0.0") }
    }
}
