/*
 * The APDU echo sounder's jobs through MainActivity, behind the gate, with a stand-in APDU: live
 * values, zero pressure, a new echogram, a read with a filter, clear, options, schedules,
 * calibration, a research from the options' short view (titled New research) and the BSPS test.
 */
package com.valnetra.mobile.ui.mgt

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valnetra.mobile.AppStart
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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
    private val model get() = act.mgtViewModel
    private val files get() = MainApplication.di.folders.measurements.list { _, n -> n.endsWith(".me") }.orEmpty()

    @Before
    fun behindTheGate() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
    }

    @After
    fun end() = AppStart.end()

    /** Connects a stand-in APDU holding [records] echograms; the APDU screen opens. */
    private fun connect(records: Int = 0, serviceMode: Boolean = false) {
        if (serviceMode) AppStart.storeAccount(serviceMode = true)
        sensor = AppStart.sensor(SensorType.APDU)
        sensor.recordMillis = 0
        repeat(records) { sensor.poke(0x4002, byteArrayOf(1, 0)) }
        sensor.recordMillis = 300
        act = AppStart.launch().get()
        at(R.id.nav_apdu)
    }

    private fun at(destination: Int) = AppStart.idleUntil { nav.currentDestination?.id == destination }
    private fun text(id: Int) = act.findViewById<TextView>(id)?.text.toString()
    private fun type(id: Int, value: String) = act.findViewById<EditText>(id)!!.setText(value)
    private fun click(id: Int) = act.findViewById<View>(id)!!.performClick().also { AppStart.idle() }
    private fun dialog() = AppStart.idle().let { ShadowDialog.getLatestDialog() as AlertDialog }
    private fun confirm() = dialog().getButton(BUTTON_POSITIVE).performClick().also { AppStart.idle() }

    // Live pressure, then zero pressure (confirmed) makes the sensor read zero.
    @Test
    fun liveValuesAndZeroPressure() {
        connect()
        AppStart.idleUntil { text(R.id.current_pressure).startsWith("12.5") }
        click(R.id.zero_current_pressure_button)
        confirm()
        AppStart.idleUntil { text(R.id.current_pressure).startsWith("0.0") }
    }

    // New measurement -> the options' short view -> start: the sensor records, the echogram
    // is followed live, then read into a file that opens in the measurement list.
    @Test
    fun newEchogramIsRecordedAndRead() {
        connect()
        click(R.id.record_button)
        at(R.id.nav_apdu_options)
        assertEquals(act.getString(R.string.new_research), act.supportActionBar!!.title)
        type(R.id.echogram_duration, "8")
        click(R.id.save_button)
        at(R.id.nav_measurement_detail)
        assertEquals(1, sensor.measurementCount)
        assertEquals(4000 * 2, model.echogramDataSize.value)
        assertEquals(1, files.size)
        assertEquals(1, AppStart.app.viewModel!!.measurements.size)
    }

    // The BSPS test (echograms of 15 s or more) runs on the sensor while the screen says so.
    @Test
    fun bspsTestRuns() {
        sensor = AppStart.sensor(SensorType.APDU)
        sensor.poke(0x3042, byteArrayOf(0x40, 0x1F)) // echoPointsN 8000: 16 s
        act = AppStart.launch().get()
        at(R.id.nav_apdu)
        AppStart.idleUntil { act.findViewById<View>(R.id.bspsTestButton)!!.isShown }
        click(R.id.bspsTestButton)
        AppStart.idleUntil { text(R.id.title) == act.getString(R.string.bsps_message) }
        AppStart.idleUntil { model.sensorMode.value == MgtViewModel.SensorMode.LAST_MEASUREMENT }
        assertEquals(0, sensor.measurementCount)
    }

    // Read with a filter: the last two of three records, without their echograms.
    @Test
    fun readWithAFilter() {
        connect(records = 3)
        click(R.id.read_button)
        at(R.id.nav_apdu_filter)
        click(R.id.last_measurements_radio_button)
        type(R.id.last_measurements, "2")
        click(R.id.without_echograms)
        click(R.id.read_button)
        at(R.id.nav_measurement_detail)
        assertEquals(2, files.size)
    }

    // Clear (confirmed) empties the sensor's memory.
    @Test
    fun clearEmptiesTheMemory() {
        connect(records = 2)
        AppStart.idleUntil { text(R.id.well) == sensor.well }
        click(R.id.clear_button)
        confirm()
        AppStart.idleUntil { sensor.measurementCount == 0 && text(R.id.well) == act.getString(R.string.no_measurement) }
    }

    // The options written go to the sensor and show again when the screen reopens.
    @Test
    fun optionsAreWrittenAndReadBack() {
        connect()
        nav.navigate(R.id.nav_apdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "6" }
        type(R.id.well, "W-77")
        type(R.id.echogram_duration, "10")
        click(R.id.save_button)
        at(R.id.nav_apdu)
        assertEquals("W-77", sensor.well)
        nav.navigate(R.id.nav_apdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "10" && text(R.id.well) == "W-77" }
    }

    // A schedule edited and saved as "S1" (the research mode kept meanwhile), picked from the
    // saved ones, then deleted.
    @Test
    fun scheduleIsSavedPickedAndDeleted() {
        connect()
        nav.navigate(R.id.nav_apdu_options)
        AppStart.idleUntil { model.apduNamedSchedule.value != null && text(R.id.echogram_duration) == "6" }
        act.findViewById<MultiLineRadioGroup>(R.id.echogram_mode)!!.checkAt(2)
        click(R.id.edit_schedule_button)
        at(R.id.nav_apdu_schedule)
        click(R.id.add_button)
        click(R.id.add_button)
        click(R.id.saveAsButton)
        dialog().findViewById<EditText>(R.id.edit)!!.setText("S1")
        confirm()
        at(R.id.nav_apdu_options)
        AppStart.idleUntil { text(R.id.schedule).isNotEmpty() }
        assertEquals("S1", model.apduNamedSchedule.value!!.name)
        assertEquals(2, act.findViewById<MultiLineRadioGroup>(R.id.echogram_mode)!!.checkedRadioButtonIndex)
        model.apduSetNamedSchedule(model.apduNamedSchedule.value!!.copy(name = ""))
        click(R.id.selectScheduleButton)
        val list = dialog().findViewById<RecyclerView>(R.id.rv)!!
        AppStart.idleUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        AppStart.idle()
        assertEquals("S1", model.apduNamedSchedule.value!!.name)
        assertEquals(2, model.apduNamedSchedule.value!!.content.steps.size)
        click(R.id.selectScheduleButton)
        AppStart.idleUntil { dialog().findViewById<RecyclerView>(R.id.rv)!!.childCount == 1 }
        dialog().findViewById<RecyclerView>(R.id.rv)!!.getChildAt(0).findViewById<View>(R.id.deleteButton)!!.performClick()
        confirm()
        AppStart.idleUntil { !act.findViewById<View>(R.id.selectScheduleButton)!!.isEnabled }
    }

    // Calibration (service mode): the gain and serial number written, read back from the sensor.
    @Test
    fun calibrationIsWrittenAndReadBack() {
        connect(serviceMode = true)
        nav.navigate(R.id.nav_apdu_calibration)
        AppStart.idleUntil { text(R.id.pressureGain) == "1.000" }
        type(R.id.pressureGain, "1.250")
        type(R.id.serialNumber, "42")
        click(R.id.saveButton)
        at(R.id.nav_apdu)
        assertEquals(1.25f, mgtByteBuffer(sensor.memory(0x1004, 4)!!).float)
        assertEquals(42, mgtByteBuffer(sensor.memory(4, 4)!!).int)
        assertEquals(1.25f, model.duCalibrationParameters.value!!.pressGain)
        assertEquals(42u, model.deviceInfo.value!!.serialNumber)
    }

    // The short view (New research) starts a level recovery research: the sensor researches,
    // the screen shows it, and its record is read and opens as a research part.
    @Test
    fun newResearchScreenStartsAResearch() {
        connect()
        sensor.recordMillis = 1000
        click(R.id.record_button)
        at(R.id.nav_apdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "6" }
        act.findViewById<MultiLineRadioGroup>(R.id.echogram_mode)!!.checkAt(2)
        click(R.id.save_button)
        at(R.id.nav_apdu)
        AppStart.idleUntil { text(R.id.state) == act.getString(R.string.start_research) }
        at(R.id.nav_llrc_detail)
        assertTrue(files.single().endsWith("-1.me"))
    }
}
