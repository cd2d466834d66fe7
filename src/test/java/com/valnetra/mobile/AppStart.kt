/*
 * Shared set-up of the app's tests and of the start launcher: the backend stand-in on loopback with
 * the app's backend setting pointed at it, stand-in sensors advertising, an account stored where
 * the app keeps it (behind the gate), the permissions and switches a user grants, MainActivity
 * launched through its launcher intent and left at the test's end, and running the app's main
 * looper while it works.
 */
package com.valnetra.mobile

import android.Manifest
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import androidx.preference.PreferenceManager
import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import com.valnetra.stubs.backend.BackendServer
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

object AppStart {
    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Starts the backend stand-in and points the app's backend setting at it. */
    fun backend(): BackendServer = BackendServer().start().also {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PREFS_BACKEND_URL, it.url).commit()
    }

    /** Stores an account as the app keeps it; the app then starts behind the gate. */
    fun storeAccount(pins: Set<Int> = setOf(0), allPins: Boolean = false, serviceMode: Boolean = false) {
        SharedPreferencesAccountSettings(app).account = Account(7, 0, serviceMode, allPins, false, pins)
    }

    /** The permissions granted, location and Bluetooth on, as a user leaves them. */
    fun grantPermissions() {
        // The host's part: a phone has its shared storage as an external dir.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    fun sensor(type: SensorType, deviceNum: UInt = 1u, pin: UInt = 0u, well: String = "W-$deviceNum") =
        SensorStandIn(type, well = well, deviceNum = deviceNum, pin = pin).apply { startAdvertising() }

    /** Launches MainActivity through the launcher intent and lets its start-up run. */
    fun launch(): ActivityController<MainActivity> {
        // one Application per test, but the AndroidViewModels' factory keeps the first in a static
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().also { launched = it; idle() }
    }

    private var launched: ActivityController<MainActivity>? = null

    /**
     * A test's end (@After): the link closes and the app goes to the background, as a user leaves it,
     * so its loops and screens stop with the test and post nothing to the main looper of the next one.
     */
    fun end() {
        launched?.apply { get().mgtViewModel.closeConnection() }?.pause()?.stop()
        launched = null
        idle()
    }

    /** Runs the main looper (its clock moves on) while work on other threads goes on. */
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(5)
    }

    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
        }
    }
}
