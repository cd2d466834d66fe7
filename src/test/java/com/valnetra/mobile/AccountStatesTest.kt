/*
 * Runs the app from launch against AppStart's backend with an account already stored, and checks
 * what start-up leaves behind. After a refused register call it checks the account and its
 * service-mode menu item; for a banned account it checks the close path, which ShadowFinishTrap
 * stops.
 */
package com.valnetra.mobile

import com.google.android.material.navigation.NavigationView
import com.valnetra.host.ShadowFinishTrap
import com.valnetra.mobile.accounting.Account
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AccountStatesTest {
    /**
     * A getter, so each read builds settings over the current test's Application and sees what the
     * app has stored.
     */
    private val settings get() = SharedPreferencesAccountSettings(AppStart.app)

    @Before
    fun start() {
        AppStart.backend()
        AppStart.grantPermissions()
    }

    @After
    fun end() = AppStart.end()

    // The start's register call is refused and the stored account stays; its service mode
    // shows the drawer's calibration item.
    @Test
    fun refusedRegisterKeepsTheAccount() {
        AppStart.storeAccount(serviceMode = true)
        val activity = AppStart.launch().get()
        AppStart.idleUntil { activity.appViewModel.registerStatus.value is RegisterStatus.Error }
        assertEquals(RegisterStatus.Error(1001), activity.appViewModel.registerStatus.value)
        // storeAccount(serviceMode = true) built Account(7, 0, true, false, false, {0}); equality
        // here means the refusal left it untouched.
        assertEquals(Account(7, 0, true, false, false, setOf(0)), settings.account)
        assertEquals(settings.account, activity.appViewModel.account)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertEquals(true, menu.findItem(R.id.sensor_calibration).isVisible)
    }

    // A banned account (status 4) closes the app; ShadowFinishTrap stops it before exitProcess.
    @Test
    @Config(shadows = [ShadowFinishTrap::class])
    fun bannedAccountClosesTheApp() {
        settings.account = Account(7, 4, false, false, false, setOf(0))
        // finish() throws inside setup(), so launch() never records the controller and end() has
        // nothing to pause or stop.
        val finished = assertThrows(ShadowFinishTrap.Finished::class.java) { AppStart.launch() }
        val activity = finished.activity as MainActivity
        assertEquals(true, activity.appViewModel.isBanned.value)
    }
}
