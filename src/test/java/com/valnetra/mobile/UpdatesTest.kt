/*
 * Firmware update, the round and the app update through MainActivity, behind the gate, with the
 * stand-in sensors and the update server (Apache FtpServer on 127.0.0.1).
 */
package com.valnetra.mobile

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.valnetra.mobile.ui.mgt.MgtViewModel.Status
import com.valnetra.stubs.sensor.SensorStandIn
import com.valnetra.stubs.sensor.SensorType
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdatesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun behindTheGate() {
        AppStart.backend()
        AppStart.storeAccount()
        AppStart.grantPermissions()
    }

    @After
    fun end() = AppStart.end()

    private fun dialogButton(which: Int) {
        AppStart.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    // An SDD with v6.10 is offered the bundled v6.20; the update runs on the progress screen,
    // the sensor then reports v6.20, the link is closed and the main screen says so.
    @Test
    fun firmwareOfferUpdatesTheSensor() {
        val sdd = SensorStandIn(SensorType.SDD, firmware = "6.10").apply { startAdvertising() }
        val activity = AppStart.launch().get()
        val model = activity.mgtViewModel
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        val visited = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        dialogButton(BUTTON_POSITIVE)
        AppStart.idleUntil { model.status.value == Status.UPDATED_FIRMWARE && nav.currentDestination?.id == R.id.nav_mgt }
        assertEquals(R.id.nav_updating_firmware, visited[1])
        assertEquals("6.20", sdd.firmwareVersion)
        assertFalse(sdd.isConnected)
        assertEquals(1000, model.progress.value)
        AppStart.idle()
        assertEquals(activity.getString(R.string.firmware_update_completed, model.updateDuration),
            activity.findViewById<TextView>(R.id.description)!!.text)
    }

    // Below the oldest supported version the update is needed; refusing it closes the link.
    @Test
    fun refusingANeededUpdateCloses() {
        val sdd = SensorStandIn(SensorType.SDD, firmware = "5.90").apply { startAdvertising() }
        val activity = AppStart.launch().get()
        dialogButton(BUTTON_NEGATIVE)
        AppStart.idleUntil { activity.mgtViewModel.status.value == Status.DISCONNECTED_BY_USER }
        assertEquals("5.90", sdd.firmwareVersion)
        assertEquals(0, activity.mgtViewModel.sensorDestinations.value.main)
    }

    // The round meets an SDD and an APDU one after the other, reads the newest measurement of
    // each into its list and goes back to the search; finish closes it.
    @Test
    fun roundCollectsTheMeasurementsOfTwoSensors() {
        val activity = AppStart.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        activity.findViewById<View>(R.id.goRoundButton)!!.performClick()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_round }
        listOf(SensorType.SDD, SensorType.APDU).forEachIndexed { i, type ->
            SensorStandIn(type, well = "W-$i", deviceNum = i.toUInt() + 1u).apply {
                recordMillis = 0
                poke(0x4002, byteArrayOf(1, 0))
                startAdvertising()
            }
        }
        val rows = { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount }
        AppStart.idleUntil { rows() == 2 && activity.mgtViewModel.status.value == Status.SCANNING_AUTO }
        assertEquals(listOf("W-0", "W-1"), activity.mgtViewModel.measListData.value!!.map { it.well })
        activity.findViewById<View>(R.id.finishRoundButton)!!.performClick()
        AppStart.idleUntil { nav.currentDestination?.id == R.id.nav_mgt }
    }

    // update.inf names a newer app and a newer SDD firmware; the check shows the offer in the
    // footer and fetches the firmware; OK downloads the app and hands it to the installer.
    @Test
    fun appUpdateIsOfferedDownloadedAndInstalled() {
        val root = tmp.newFolder()
        val apk = ByteArray(5000) { it.toByte() }
        File(root, "update.inf").writeText("mgt_mobile_v1_1_0_d20250301.apk\nsdd-1_dfu_v6_30_min_v6_00.bin\n")
        File(root, "mgt_mobile_v1_1_0_d20250301.apk").writeBytes(apk)
        File(root, "sdd-1_dfu_v6_30_min_v6_00.bin").writeBytes(byteArrayOf(30, 6) + ByteArray(1022))
        MailFtpServers(tmp.newFolder(), root).use { servers ->
            servers.point(AppStart.app, "office@example.org")
            val activity = AppStart.launch().get()
            val footer = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.nav_footer).actionView!!
            val info = footer.findViewById<TextView>(R.id.updateInfo)!!
            AppStart.idleUntil { info.text.startsWith(activity.getString(R.string.app_update_available, "v1.1.0")) }
            // A third part makes a version newer than the same version without it.
            assertEquals("v1.2.1", AppStart.app.viewModel!!.getUpdate("v1.2", listOf("mgt_mobile_v1_2_1_d20250301.apk"), "mgt_mobile_v")?.info?.version)
            val updates = File(Environment.getExternalStorageDirectory(), "MGT/UPDATES")
            assertEquals(1024L, File(updates, "sdd-1_dfu_v6_30_min_v6_00.bin").length())

            dialogButton(BUTTON_POSITIVE)
            var intent: Intent? = null
            AppStart.idleUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
            assertEquals(Intent.ACTION_VIEW, intent!!.action)
            assertEquals(Uri.parse("content://com.valnetra.mobile.provider/updates/app_update.apk"), intent!!.data)
            assertArrayEquals(apk, File(updates, "app_update.apk").readBytes())
        }
    }
}
