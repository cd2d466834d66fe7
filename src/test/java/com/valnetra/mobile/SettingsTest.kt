/*
 * Robolectric tests of the app settings screen, in which each change is checked by its effect on
 * the code that reads it. The activity launches lazily on first use, so each test arranges the
 * backend, account, permissions and any files or preferences before touching it. Helpers find the
 * preference fragment shown in the nav host, click a preference, pick a list entry through its
 * dialog, or type into a text dialog and confirm it. The first test walks the sound, vibration,
 * unit, operator, email, FTP and language settings in turn; the second sets the DDT duration unit
 * before launch.
 */
package com.valnetra.mobile

import android.os.Environment
import android.os.Vibrator
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.valnetra.Graph
import com.valnetra.mobile.model.MeasurementSendingState
import com.valnetra.stubs.sensor.SensorType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVibrator

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Lazy, so the launch happens at the first use of activity, after the setup lines in the test
     * body.
     */
    private val controller by lazy { AppStart.launch() }
    /**
     * Reads controller.get() on every use, so after a language change recreates the activity, this
     * returns the new instance.
     */
    private val activity get() = controller.get()

    @After
    fun end() = AppStart.end()

    /**
     * Goes from the nav host to its child manager's primary fragment; the cast fails if the
     * current destination is not a preference screen.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat

    private fun <T : Preference> pref(key: String) = screen().findPreference<T>(key)!!

    /**
     * Idles after the click so any dialog or navigation it starts is ready for the next step.
     */
    private fun click(key: String) = pref<Preference>(key).performClick().also { AppStart.idle() }

    private fun pick(key: String, value: String) {
        // The index is taken before the dialog opens, since the dialog's list rows follow the
        // order of the entry values.
        val index = pref<ListPreference>(key).findIndexOfValue(value)
        click(key)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)
        AppStart.idle()
    }

    private fun type(key: String, text: String) {
        click(key)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val edit = dialog.findViewById<EditText>(android.R.id.edit)!!
        // Masking keeps only the class bits, so variation flags on the field do not affect the
        // check.
        assertEquals(InputType.TYPE_CLASS_TEXT, edit.inputType and InputType.TYPE_MASK_CLASS)
        edit.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.idle()
    }

    // Each setting changes what the code reading it does; sound and vibration play when on.
    @Test
    fun settingsChangeWhatTheAppDoes() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
        // Written before the first activity access, so these files already exist when the app
        // starts.
        val mgt = File(Environment.getExternalStorageDirectory(), "MGT").apply { mkdirs() }
        // Lists b.dyn for FTP; its state is NONE until FTP is enabled below and COMPLETE after.
        File(mgt, "ftplist.sent").writeText("b.dyn\n")
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_app_settings, 0)
        AppStart.idle()

        val players = mutableListOf<ShadowMediaPlayer>()
        // Gives any data source a 10,000 ms duration and no preparation delay, so a created player
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        click(PREFS_SOUND_NOTIFICATION)
        // The first click creates no player; the second creates exactly one and starts it.
        assertEquals(0, players.size)
        click(PREFS_SOUND_NOTIFICATION)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)

        val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))
        // Clears any earlier vibration so the 0 below reflects only this toggle.
        ShadowVibrator.reset()
        click(PREFS_VIBRATION_NOTIFICATION)
        assertEquals(0L, vibrator.milliseconds)
        click(PREFS_VIBRATION_NOTIFICATION)
        assertEquals(200L, vibrator.milliseconds)

        pick(PREFS_UNIT_DDT_PRESSURE, "psi")
        // 0.5 shows as 72.52, a factor of 145.04 applied once psi is chosen.
        assertEquals("72.52 psi", Graph.ddtPressureToText(activity, 0.5f))

        type(PREFS_OPERATOR, "J. Smith")
        assertEquals("J. Smith", AppStart.app.operatorName())

        // A sent list named after the address; it counts only once that address is set.
        File(mgt, "ops@example.com.sent").writeText("a.dyn\n")
        assertEquals(MeasurementSendingState.NONE, activity.viewModel.sendingState("a.dyn"))
        // Email settings stay disabled until email sending is enabled on the next line.
        assertFalse(pref<Preference>(PREFS_EMAIL_SETTINGS).isEnabled)
        click(PREFS_EMAIL_ENABLED)
        click(PREFS_EMAIL_SETTINGS)
        assertEquals(R.id.nav_email_settings, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        type(PREFS_EMAIL_ADDRESS, "ops@example.com")
        // a.dyn turns COMPLETE as soon as the address matches the sent list's name.
        assertEquals(MeasurementSendingState.COMPLETE, activity.viewModel.sendingState("a.dyn"))
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertEquals("Address: ops@example.com", pref<Preference>(PREFS_EMAIL_SETTINGS).summary)

        assertEquals(MeasurementSendingState.NONE, activity.viewModel.sendingState("b.dyn"))
        click(PREFS_FTP_ENABLED)
        assertEquals(MeasurementSendingState.COMPLETE, activity.viewModel.sendingState("b.dyn"))
        click(PREFS_FTP_SETTINGS)
        type(PREFS_FTP_SERVER, "127.0.0.1")
        pick(PREFS_FTP_PROTOCOL, "FTPS")
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertEquals("Server: 127.0.0.1", pref<Preference>(PREFS_FTP_SETTINGS).summary)

        val before = activity
        pick(PREFS_LANG, "ru")
        // The language change recreates the activity, so the instance differs from the one before.
        assertNotSame(before, activity)
        assertEquals("ru", activity.resources.configuration.locales[0].language)
        // The preference title is now read from the Russian resources.
        assertEquals("Язык", pref<Preference>(PREFS_LANG).title)
    }

    // The DDT duration unit "points" has the DDT options take the duration as a count of points.
    @Test
    fun ddtDurationInPoints() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
        // Stored before the lazy launch at the next activity access, so the DDT options read
        // "points" from the start.
        PreferenceManager.getDefaultSharedPreferences(AppStart.app).edit().putString(PREFS_UNIT_DDT_NUMBER_OF_MEAS, "points").commit()
        AppStart.sensor(SensorType.DDT)
        AppStart.idleUntil { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_ddt }
        shadowOf(activity).clickMenuItem(R.id.sensor_settings)
        AppStart.idleUntil { activity.findViewById<TextView>(R.id.durationUnit)?.text == activity.getString(R.string.ddt_duration_points) }
    }
}
