/*
 * Each test calls connect() itself, since only one needs a service-mode account, then drives the
 * DDT's screens through small helpers that find, click, type and check views, waiting with
 * AppStart.idleUntil between steps. Results are checked in three places: the sensor's memory read
 * back as little-endian values, the view model's LiveData, and the .mpt files in the measurements
 * folder.
 */
package com.valnetra.mobile

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.valnetra.mobile.model.Measurement
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The DDT's jobs through MainActivity, behind the gate, with a stand-in DDT connected.
@RunWith(RobolectricTestRunner::class)
class DdtTest {
    private lateinit var activity: MainActivity
    private lateinit var ddt: SensorStandIn
    private val nav get() = activity.findNavController(R.id.nav_host_fragment_content_main)
    /**
     * Only .mpt files count; orEmpty covers a folder for which list() returns null.
     */
    private val files get() = MainApplication.di.folders.measurements.list { _, name -> name.endsWith(".mpt") }.orEmpty()

    @After
    fun end() = AppStart.end()

    /**
     * Backend, account, permissions and the advertising DDT are all set up before launch(), which
     * then has to reach the DDT screen by itself.
     */
    private fun connect(serviceMode: Boolean = false) {
        AppStart.backend()
        AppStart.storeAccount(serviceMode = serviceMode)
        AppStart.grantPermissions()
        ddt = AppStart.sensor(SensorType.DDT)
        activity = AppStart.launch().get()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    /**
     * Waits for both the destination and the view, so the click or setText that follows finds the
     * view instead of failing on the !!.
     */
    private fun at(destination: Int, id: Int) =
        AppStart.idleUntil { nav.currentDestination?.id == destination && activity.findViewById<View>(id) != null }
    private fun click(id: Int) = view<View>(id).performClick()
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun check(id: Int) = view<CompoundButton>(id).setChecked(true)
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    /**
     * Wraps the sensor's bytes so that getShort, getInt and getFloat decode them as little-endian.
     */
    private fun memory(address: Long, size: Int) = ByteBuffer.wrap(ddt.memory(address, size)!!).order(ByteOrder.LITTLE_ENDIAN)
    private fun options() {
        shadowOf(activity).clickMenuItem(R.id.sensor_settings)
        // Waits for batOnN to read "1" before any step; newBattery later sees it drop to "0".
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt_options && text(R.id.batOnN) == "1" }
    }

    // The live pressure (1 MPa in the stand-in) shows in the unit chosen in the settings.
    @Test
    fun livePressureInTheChosenUnit() {
        connect()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(PREFS_UNIT_DDT_PRESSURE, "psi").commit()
        // 1 MPa is about 145.038 psi, shown to two decimals; the unit change reaches the screen
        // with no relaunch.
        AppStart.idleUntil { text(R.id.current_pressure) == "145.04 psi" }
    }

    // A new auto series (0.1 day every 60 s) from the options' short view shows as auto metering
    // with its duration while it runs and when done; Read last saves its samples.
    @Test
    fun recordThenReadLast() {
        connect()
        // With recordMillis at 600000 the series is still running when the screen is checked,
        // showing hours:minutes and a percentage.
        ddt.recordMillis = 600_000
        click(R.id.recordButton)
        at(R.id.nav_ddt_options, R.id.autoMeteringRadioButton)
        check(R.id.autoMeteringRadioButton)
        type(R.id.duration, "0.1")
        click(R.id.save_button)
        AppStart.idleUntil { activity.findViewById<View>(R.id.sensorStateAuto)?.isShown == true && text(R.id.duration)!!.matches(Regex("\\d+:\\d\\d \\(.+%\\)")) }
        // After recordMillis drops to 0, the test waits to see the finished duration.
        ddt.recordMillis = 0
        // 0.1 day is 8640 s; at 60 s apart that is 144 samples, whose 143 gaps make 143 minutes,
        // shown as 2:23:00.
        AppStart.idleUntil { text(R.id.duration) == "2:23:00" } // 144 samples, 60 s apart
        AppStart.idleUntil { activity.findViewById<View>(R.id.read_last_button)?.isEnabled == true }
        click(R.id.read_last_button)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_pt_detail }
        val file = File(MainApplication.di.folders.measurements, files.single())
        assertEquals(144, Measurement().apply { loadFromFile(file) }.pressureData!!.size)
    }

    // The filter screen reads the last two of three measurements.
    @Test
    fun readWithFilter() {
        connect()
        ddt.recordMillis = 0
        // Three writes of the same two bytes; the test then expects three measurements on the
        // sensor, of which the filter takes two.
        repeat(3) { ddt.poke(0x4002, byteArrayOf(1, 0)) }
        AppStart.idleUntil { activity.findViewById<View>(R.id.read_button)?.isEnabled == true }
        click(R.id.read_button)
        at(R.id.nav_ddt_filter, R.id.last_measurements)
        check(R.id.last_measurements_radio_button)
        type(R.id.last_measurements, "2")
        click(R.id.read_button)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_measurement_detail }
        assertEquals(2, files.size)
    }

    // Auto metering every 30 s for 2 days, sending every hour, online: written in points.
    @Test
    fun optionsWrittenAndReadBack() {
        connect()
        options()
        check(R.id.autoMeteringRadioButton)
        check(R.id.onlineModeCheckBox)
        type(R.id.measPeriod, "30")
        check(R.id.durationSwitch)
        type(R.id.duration, "2")
        check(R.id.sendingSwitch)
        type(R.id.sendInterval, "1")
        click(R.id.save_button)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt }
        val words = memory(0x3040, 16)
        // The two 16-bit words read 1 after both checkboxes were ticked.
        assertEquals(listOf(1, 1), listOf(words.getShort(0).toInt(), words.getShort(2).toInt()))
        // Durations go down in points: 2 days is 172800 s, divided by 30 s gives 5760; 1 hour is
        // 3600 s, divided by 30 s gives 120.
        assertEquals(listOf(30, 5760, 120), listOf(words.getInt(4), words.getInt(8), words.getInt(12)))
        val read = activity.mgtViewModel.ddtMeasurementParameters.value!!
        // The same values come back unsigned once the app reads the options again.
        assertEquals(listOf(30u, 5760u, 120u), listOf(read.measPeriod, read.researchMeasN, read.sendMeasN))
    }

    // A new battery, confirmed, restarts the battery statistics.
    @Test
    fun newBattery() {
        connect()
        options()
        click(R.id.newBatteryButton)
        // Lets the confirmation dialog show before confirm() picks the latest one.
        AppStart.idle()
        confirm()
        AppStart.idleUntil { text(R.id.batOnN) == "0" }
    }

    // A service-mode account writes a coefficient and the serial number; both are read back.
    @Test
    fun calibrationWrittenAndReadBack() {
        connect(serviceMode = true)
        AppStart.idle()
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.sensor_calibration, 0)
        // cpt1 reading "1.0" marks the coefficients as loaded before any field is typed over.
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt_calibration && text(R.id.cpt1) == "1.0" }
        type(R.id.cpt0, "2.5")
        type(R.id.serialNumber, "42")
        click(R.id.saveButton)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_ddt }
        // cpt0 lies as a float at 0x1000 and the serial number as an int at 4, both little-endian.
        assertEquals(2.5f, memory(0x1000, 4).getFloat(0))
        assertEquals(42, memory(4, 4).getInt(0))
        assertEquals(2.5f, activity.mgtViewModel.ddtCalibrationParameters.value!!.cpt[0])
        assertEquals(42u, activity.mgtViewModel.deviceInfo.value!!.serialNumber)
    }
}
