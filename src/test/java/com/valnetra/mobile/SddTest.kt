package com.valnetra.mobile

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.valnetra.mobile.model.Meas
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.SDD_Dyn
import com.valnetra.mobile.model.SDD_VT
import java.io.File
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// A stand-in SDD connected behind the gate, driven through its screens.
@RunWith(RobolectricTestRunner::class)
class SddTest {
    /**
     * Assigned by connect(), so every test must call connect() before touching it.
     */
    private lateinit var sdd: SensorStandIn
    /**
     * Also set only by connect(); the helpers below all read through this instance.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use looks up the controller of the current activity.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment_content_main)

    @After
    fun end() = AppStart.end()

    /**
     * The order matters: the account, permissions, preference and sensor must all exist before
     * launch, because the app reads them when it starts.
     */
    private fun connect(serviceMode: Boolean = false, recorded: Int = 0) {
        AppStart.backend()
        AppStart.storeAccount(pins = setOf(5), serviceMode = serviceMode)
        AppStart.grantPermissions()
        // commit() writes synchronously, so the value is stored before the app starts.
        PreferenceManager.getDefaultSharedPreferences(AppStart.app).edit().putString(PREFS_MGT_FILES_PATH, "MGT").commit()
        sdd = AppStart.sensor(SensorType.SDD, pin = 5u)
        sdd.recordMillis = 0
        repeat(recorded) { sdd.poke(0x4002, byteArrayOf(1, 0)) }
        activity = AppStart.launch().get()
        // The subtitle fills only once live values arrive, so every test starts from a screen that
        // has already exchanged data with the sensor.
        at(R.id.nav_sdd) { text(R.id.subtitle).isNotEmpty() }
    }

    /**
     * The `!!` throws at once when the id is not in the current layout, so a missing view fails at
     * the lookup.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    /**
     * Gives "" for a missing view or null text, so idle waits can poll it before the screen
     * inflates.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()
    /**
     * Idles after the click so work the click posts runs before the next assertion.
     */
    private fun click(id: Int) = view<View>(id).performClick().also { AppStart.idle() }
    /**
     * Because of `&&`, ready() is evaluated only once the destination matches, so it may read
     * views of that screen.
     */
    private fun at(destination: Int, ready: () -> Boolean = { true }) =
        AppStart.idleUntil { nav.currentDestination?.id == destination && ready() }
    /**
     * orEmpty() covers list() returning null when the folder does not exist, which yields an empty
     * list.
     */
    private fun files(extension: String) = MainApplication.di.folders.measurements.list().orEmpty().filter { it.endsWith(extension) }
    /**
     * A result that is not SDD_Dyn is hard-cast to SDD_VT, so any other parameter type throws
     * ClassCastException.
     */
    private fun termCode(file: String) = Measurement().apply { loadFromFile(File(MainApplication.di.folders.measurements, file)) }
        .params.let { (it as? SDD_Dyn)?.termCode ?: (it as SDD_VT).termCode }
    /**
     * Presses OK on whichever dialog opened last; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    private fun options() {
        shadowOf(activity).clickMenuItem(R.id.sensor_settings)
        // A filled period field shows that the options have been read from the sensor.
        at(R.id.nav_sdd_options) { text(R.id.period).isNotEmpty() }
        // With no well tag read, the header is the user's to fill.
        val header = listOf(R.id.shop, R.id.oil_field, R.id.pad, R.id.well)
        assertEquals(listOf("", "", "", ""), header.map { text(it) })
        header.forEach { view<EditText>(it).setText("W-9") }
    }

    @Test
    fun liveValuesAndTheLastMeasurementShow() {
        connect(recorded = 1)
        assertTrue(text(R.id.subtitle).startsWith("3.60"))
        assertEquals("W-1", text(R.id.well))
        assertTrue(text(R.id.datetime).isNotEmpty())
        AppStart.idleUntil { activity.mgtViewModel.lastMeasurement.value != null }
        // Both sides use the same toText() formatting, so only the shown time is compared.
        assertEquals(activity.mgtViewModel.lastMeasurement.value!!.time.toText(), text(R.id.lastMeasDatetime))
    }

    @Test
    fun recordThenReadLastGivesANewFileInTheList() {
        connect()
        click(R.id.recordButton)
        AppStart.idleUntil { files(".md").size == 1 }
        val file = files(".md").single()
        // The file on disk appears before the list refreshes, so this waits separately for a
        // Meas.Single entry with that name.
        AppStart.idleUntil { activity.viewModel.filteredMeasurements.value.any { (it as? Meas.Single)?.filename == file } }
        assertEquals(1, sdd.measurementCount)
        assertEquals(1u, termCode(file))
    }

    @Test
    fun readAllReadsEveryDynamogram() {
        connect(recorded = 2)
        // The button enables only after the screen has loaded, so clicking earlier would do
        // nothing.
        AppStart.idleUntil { view<View>(R.id.readAllButton).isEnabled }
        click(R.id.readAllButton)
        AppStart.idleUntil { files(".md").size == 2 }
    }

    @Test
    fun clearEmptiesTheSensorMemory() {
        connect(recorded = 1)
        AppStart.idleUntil { view<View>(R.id.clearButton).isEnabled }
        click(R.id.clearButton)
        confirm()
        // Both conditions are polled together, since the sensor count and the screen text update
        // at different moments.
        AppStart.idleUntil { sdd.measurementCount == 0 && text(R.id.lastMeasDatetime) == activity.getString(R.string.no_measurement) }
    }

    @Test
    fun valveTestIsRecordedAndRead() {
        connect()
        click(R.id.valveTestButton)
        // A cleared duration starts nothing.
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.duration)!!.setText("")
        confirm()
        // Gives a started test 500 ms to write a file, so the zero below really shows that nothing
        // was started.
        AppStart.idle(500)
        assertEquals(0, files(".mvt").size)
        click(R.id.valveTestButton)
        confirm()
        AppStart.idleUntil { files(".mvt").size == 1 }
        assertEquals(1u, termCode(files(".mvt").single()))
    }

    @Test
    fun bspsTestWithNoBspsAroundFails() {
        connect()
        AppStart.idleUntil { view<View>(R.id.bspsTestButton).isShown }
        click(R.id.bspsTestButton)
        AppStart.idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.bsps_fail) }
        // After the failure the button is enabled again, so the test can be retried.
        assertTrue(view<View>(R.id.bspsTestButton).isEnabled)
        val name = activity.mgtViewModel.deviceInfo.value!!.detailName
        // The title returns to the plain connected text with the device's detail name.
        AppStart.idleUntil { text(R.id.title) == activity.getString(R.string.format_sensor_connected).format(name) }
    }

    @Test
    fun optionsAreWrittenAndReadBack() {
        connect()
        options()
        view<EditText>(R.id.period).setText("10")
        click(R.id.saveButton)
        at(R.id.nav_sdd)
        assertEquals("W-9", sdd.well)
        // The typed 10 comes back as 10_000, a factor of 1000 between the field and the stored
        // period.
        assertEquals(10_000u, activity.mgtViewModel.sddMeasurementParameters.value!!.period)
    }

    @Test
    fun scheduleIsWritten() {
        connect()
        options()
        view<CheckBox>(R.id.regularRec).isChecked = true
        view<Spinner>(R.id.regularRecMode).setSelection(2)
        click(R.id.editScheduleButton)
        at(R.id.nav_sdd_schedule)
        val list = view<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).findViewById<EditText>(R.id.time)!!.setText("7:30")
        click(R.id.add_button)
        list.getChildAt(1).findViewById<EditText>(R.id.time)!!.setText("8:15")
        click(R.id.close_button)
        at(R.id.nav_sdd_options)
        click(R.id.saveButton)
        at(R.id.nav_sdd)
        // The two times land as hour, minute pairs, 7,30 then 8,15, followed by a 0.
        assertEquals(listOf(7, 30, 8, 15, 0), sdd.memory(0x30C0, 5)!!.map { it.toInt() })
        // The spinner position 2 reads back as mode 3, one more than the index.
        assertEquals(3, activity.mgtViewModel.sddMeasurementParameters.value!!.rMode.toInt())
    }

    @Test
    fun calibrationIsWrittenAndReadBackInServiceMode() {
        connect(serviceMode = true)
        val menu = view<NavigationView>(R.id.nav_view).menu
        // The calibration item is visible because connect() stored the account in service mode.
        assertTrue(menu.findItem(R.id.sensor_calibration).isVisible)
        menu.performIdentifierAction(R.id.sensor_calibration, 0)
        at(R.id.nav_sdd_calibration) { text(R.id.loadGain).isNotEmpty() }
        view<EditText>(R.id.serialNumber).setText("42")
        view<EditText>(R.id.loadOffset).setText("100")
        view<EditText>(R.id.loadGain).setText("1.5")
        click(R.id.saveButton)
        // The screen leaves after saving, so this waits for any other destination.
        AppStart.idleUntil { nav.currentDestination?.id != R.id.nav_sdd_calibration }
        // Offsets 0 and 4 below hold the load offset as a short and the gain as a float, both
        // little-endian.
        val written = ByteBuffer.wrap(sdd.memory(0x1000, 8)!!).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(100, written.getShort(0).toInt())
        assertEquals(1.5f, written.getFloat(4))
        assertEquals(100, activity.mgtViewModel.sddCalibrationParameters.value!!.loadOffset.toInt())
        assertEquals(42u, activity.mgtViewModel.deviceInfo.value!!.serialNumber)
    }
}
