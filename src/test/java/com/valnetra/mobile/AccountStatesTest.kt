package com.valnetra.mobile

import com.google.android.material.navigation.NavigationView
import com.valnetra.host.ShadowFinishTrap
import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AccountStatesTest {
    @Before
    fun start() {
        AppStart.backend()
        AppStart.grantPermissions()
    }

    private fun calibrationItem(activity: MainActivity) =
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.sensor_calibration)

    // S3: the start's register call is refused; the stored account stays; a plain account hides
    // the drawer's calibration item.
    @Test
    fun refusedRegisterKeepsTheAccount() {
        AppStart.storeAccount()
        val activity = AppStart.launch().get()
        AppStart.idleUntil { activity.appViewModel.registerStatus.value is RegisterStatus.Error }
        assertEquals(RegisterStatus.Error(1001), activity.appViewModel.registerStatus.value)
        val stored = SharedPreferencesAccountSettings(AppStart.app).account
        assertEquals(Account(7, 0, false, false, false, setOf(0)), stored)
        assertEquals(stored, activity.appViewModel.account)
        assertEquals(false, calibrationItem(activity).isVisible)
    }

    @Test
    fun serviceModeShowsTheCalibrationItem() {
        AppStart.storeAccount(serviceMode = true)
        assertEquals(true, calibrationItem(AppStart.launch().get()).isVisible)
    }

    // A banned account (status 4) closes the app: its finish() is taken by ShadowFinishTrap,
    // which stops before the app's exitProcess.
    @Test
    @Config(shadows = [ShadowFinishTrap::class])
    fun bannedAccountClosesTheApp() {
        SharedPreferencesAccountSettings(AppStart.app).account = Account(7, 4, false, false, false, setOf(0))
        val finished = assertThrows(ShadowFinishTrap.Finished::class.java) { AppStart.launch() }
        val activity = finished.activity as MainActivity
        assertTrue(activity.isFinishing)
        assertEquals(true, activity.appViewModel.isBanned.value)
    }
}
