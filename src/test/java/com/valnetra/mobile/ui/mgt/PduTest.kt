/*
 * The PDU echo sounder's jobs through MainActivity, behind the gate, with a stand-in PDU: a
 * recording through the options' short view, the options written and read back, and the
 * calibration screen.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.valnetra.mobile.AppStart
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PduTest {
    private lateinit var sensor: SensorStandIn
    private lateinit var act: MainActivity
    private val nav get() = act.findNavController(R.id.nav_host_fragment_content_main)

    @Before
    fun connect() {
        AppStart.backend()
        AppStart.storeAccount(serviceMode = true)
        AppStart.grantPermissions()
        sensor = AppStart.sensor(SensorType.PDU)
        act = AppStart.launch().get()
        at(R.id.nav_pdu)
    }

    @After
    fun end() = AppStart.end()

    private fun at(destination: Int) = AppStart.idleUntil { nav.currentDestination?.id == destination }
    private fun text(id: Int) = act.findViewById<TextView>(id)?.text.toString()
    private fun type(id: Int, value: String) = act.findViewById<EditText>(id)!!.setText(value)
    private fun click(id: Int) = act.findViewById<View>(id)!!.performClick().also { AppStart.idle() }

    private val files get() = MainApplication.di.folders.measurements.list { _, n -> n.endsWith(".me") }!!.size

    // New measurement -> the options' short view -> start: recorded, read into a file, shown;
    // then Repeat records again with the same options.
    @Test
    fun recordThroughTheShortViewAndRepeat() {
        click(R.id.record_button)
        at(R.id.nav_pdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "6" }
        click(R.id.save_button)
        at(R.id.nav_measurement_detail)
        assertEquals(1, sensor.measurementCount)
        assertEquals(1, files)
        nav.popBackStack()
        at(R.id.nav_pdu)
        AppStart.idleUntil { act.findViewById<View>(R.id.repeat_button)?.let { it.isShown && it.isEnabled } == true }
        click(R.id.repeat_button)
        AppStart.idleUntil { files == 2 }
        assertEquals(2, sensor.measurementCount)
    }

    // Read all reads every echogram in the sensor into its file.
    @Test
    fun readAllReadsEveryEchogram() {
        sensor.recordMillis = 0
        repeat(3) { sensor.poke(0x4002, byteArrayOf(1, 0)) }
        AppStart.idleUntil { act.mgtViewModel.measCount.value == 3 }
        click(R.id.read_button)
        AppStart.idleUntil { files == 3 }
    }

    // The options written (dynamic mode, duration, well) go to the sensor and show again.
    @Test
    fun optionsAreWrittenAndReadBack() {
        nav.navigate(R.id.nav_pdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "6" }
        click(R.id.dynamic_mode)
        type(R.id.echogram_duration, "12")
        type(R.id.well, "W-9")
        click(R.id.save_button)
        at(R.id.nav_pdu)
        assertEquals("W-9", sensor.well)
        assertEquals(6000, act.mgtViewModel.pduMeasurementParameters.value!!.echoPointsN.toInt())
        nav.navigate(R.id.nav_pdu_options)
        AppStart.idleUntil { text(R.id.echogram_duration) == "12" && act.findViewById<android.widget.RadioButton>(R.id.dynamic_mode)!!.isChecked }
    }

    // The calibration screen names the sensor.
    @Test
    fun calibrationScreenShowsItsTitle() {
        nav.navigate(R.id.nav_pdu_calibration)
        AppStart.idleUntil { text(R.id.title) == act.mgtViewModel.deviceInfo.value!!.detailName }
    }
}
