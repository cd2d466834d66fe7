/*
 * Drives MainActivity with key events and NFC intents and counts what reaches mgtViewModel: button
 * presses from keys and a button tag, and well ids from well tags. ShadowNfcService builds each
 * intent, and controller.newIntent hands it over as foreground dispatch would. start() makes NFC
 * present and enabled before any launch.
 */
package com.valnetra.mobile

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.valnetra.host.ShadowNfcService
import com.valnetra.mobile.data.WellId
import com.valnetra.mobile.model.Measurement
import com.valnetra.stubs.sensor.SensorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNfcAdapter

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNfcService::class])
class ButtonAndNfcTest {
    /**
     * Looked up on each use, against the current test's Application.
     */
    private val nfc get() = Shadow.extract<ShadowNfcService>(NfcAdapter.getDefaultAdapter(AppStart.app))
    /**
     * One tag for every discover(), so its id matches the one ignore() stored and the debounce
     * applies.
     */
    private val tag = ShadowNfcAdapter.createMockTag()

    @Before
    fun start() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
        shadowOf(AppStart.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        nfc.setEnabled(true)
    }

    @After
    fun end() = AppStart.end()

    // The chosen hardware key and the "mgtbutton" tag press the button that the sensor's
    // screen unlocks: the SDD starts a dynamogram.
    @Test
    fun hardwareKeyAndNfcButtonPressTheSensorButton() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(AppStart.app)
        // Stored before launch; with "-1", keys 289 and 381 both count below while VOLUME_UP does
        // not.
        prefs.edit().putString(PREFS_HARDWARE_BUTTON, "-1").commit()
        val controller = AppStart.launch()
        val activity = controller.get()
        var presses = 0
        activity.mgtViewModel.mgtButtonEvent.observe(activity) { presses++ }
        // Kotlin's and evaluates both sides, so the up event is sent even when the down is
        // refused; the result is true only if both are consumed.
        fun press(code: Int) = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)) and
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))

        assertTrue(press(289))
        // The key is consumed yet not counted, since no sensor screen is open to unlock the
        // button.
        assertEquals(0, presses)
        val sdd = AppStart.sensor(SensorType.SDD).apply { recordMillis = 600_000 }
        AppStart.idleUntil { activity.findViewById<View>(R.id.recordButton)?.isShown == true }
        assertTrue(press(289) && press(381))
        assertFalse(press(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(2, presses)
        AppStart.idleUntil { sdd.measurementCount == 1 }
        // The setting is read again on each key: the volume key counts once it is stored (3
        // presses), and with "0" it is no longer consumed.
        prefs.edit().putString(PREFS_HARDWARE_BUTTON, "${KeyEvent.KEYCODE_VOLUME_UP}").commit()
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP))
        prefs.edit().putString(PREFS_HARDWARE_BUTTON, "0").commit()
        assertFalse(press(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(3, presses)

        controller.newIntent(nfc.discover(tag, "MGTButton"))   // a tag holding "mgtbutton"
        assertEquals(4, presses)
    }

    // A well tag sets the well id the main screen shows; the same tag within 600 ms is ignored.
    @Test
    fun nfcWellTagSetsTheWellId() {
        val controller = AppStart.launch()
        val model = controller.get().mgtViewModel
        controller.newIntent(nfc.discover(tag, "shop=S1\nfield=F2\npad=P3\nwell=1204\npumpdepth=850.5"))
        assertTrue(model.nfcTagEnabled.value)
        // Same tag id within the debounce, so no intent comes back; seen() also restarts the wait
        // from this sighting.
        assertNull(nfc.discover(tag, "shop=S1\npad=P3\nwell=1205"))
        // Moves the looper's clock past the debounce, so the delayed check finds the tag gone and
        // calls the listener that clears nfcTagEnabled.
        AppStart.idle(1000)
        assertFalse(model.nfcTagEnabled.value)
        // Only the first tag's values hold; the pumpdepth text "850.5" becomes the float.
        assertEquals(WellId("S1", "F2", "P3", "1204", 850.5f), model.wellId.value)
        assertEquals("Well\nS1-P3-1204", controller.get().findViewById<TextView>(R.id.wellId)!!.text.toString())

        // Once the tag has left, the same id is read again, here with no field line.
        controller.newIntent(nfc.discover(tag, "shop=S1\npad=P3\nwell=1205"))
        assertEquals("1205", model.wellId.value.well)
    }

    // The tag's well id fills the header of the sensor's options, which a new measurement takes,
    // with the tag's pump depth: the stand-in's level, 300 m down, lies below a 100 m pump.
    @Test
    fun nfcWellIdGoesIntoANewMeasurement() {
        AppStart.sensor(SensorType.PDU)
        val controller = AppStart.launch()
        val activity = controller.get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_pdu }
        controller.newIntent(nfc.discover(tag, "shop=S1\nfield=F2\npad=P3\nwell=1204\npumpdepth=100"))
        activity.findViewById<View>(R.id.record_button)!!.performClick()
        AppStart.idleUntil {
            nav.currentDestination?.id == R.id.nav_pdu_options && activity.findViewById<TextView>(R.id.well)?.text.toString() == "1204"
        }
        activity.findViewById<View>(R.id.save_button)!!.performClick()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_measurement_detail }
        val file = MainApplication.di.folders.measurements.listFiles()!!.single { it.name.endsWith(".me") }
        assertTrue(file.name.endsWith(" 1204.me"))
        // The alarm flag read back from the saved file shows that the tag's pump depth reached the
        // measurement's header.
        assertTrue(Measurement().apply { loadFromFile(file) }.header.alarm)
    }
}
