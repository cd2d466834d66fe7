/*
 * The measurement jobs through MainActivity, behind the gate, on files made by the sensors' own
 * createMeasurement: list, filter, delete, send (GreenMail, FtpServer, sent marks, pending files at
 * start, auto-send), detail pages and the echogram editor.
 */
package com.valnetra.mobile.ui.measurements

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Environment
import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View
import android.widget.*
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valnetra.mobile.*
import com.valnetra.mobile.model.*
import com.valnetra.mobile.utils.*
import java.io.File
import java.nio.ByteBuffer
import java.util.zip.ZipInputStream
import javax.mail.Multipart
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valnetra.mobile.model.sensors.ddt.Header as DdtHeader
import com.valnetra.mobile.model.sensors.du.CalibrationParameters as DuCalibration
import com.valnetra.mobile.model.sensors.pdu.Header as PduHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters as SddCalibration
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.DynHeader
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.ValveTestHeader
import com.valnetra.mobile.model.sensors.ddt.createMeasurement as ddtMeasurement
import com.valnetra.mobile.model.sensors.pdu.createMeasurement as pduMeasurement
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.createMeasurement as sddMeasurement

/**
 * Every test first saves the same five files into the MGT folder and only then launches, so list
 * positions are fixed and card 0 is always the newest.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementsTest {
    private val phone = PhoneInfo("Phone", 7u, Version(2u, 1u), 42u)
    private val fw = Version(15u, 6u)
    /**
     * Created on first use, and mkdirs makes sure the folder exists before save writes into it.
     */
    private val mgt by lazy { File(Environment.getExternalStorageDirectory(), "MGT").apply { mkdirs() } }
    /**
     * Set only by start, so a test must call start before touching the activity.
     */
    private lateinit var act: MainActivity

    /**
     * AppStart.end runs after each test whether it passed or failed.
     */
    @After
    fun end() = AppStart.end()

    private fun img(size: Int, fill: ByteBuffer.() -> Unit) = mgtByteBuffer(size).apply(fill).array()
    private fun sh(vararg v: Int) = img(v.size * 2) { v.forEach { putShort(it.toShort()) } }
    /**
     * t is the record time, n the width of each name field and well the last name written, which
     * the list shows on the card.
     */
    private fun ByteBuffer.rec(t: Int, n: Int, well: String) =
        putUInt(t.toUInt()).writeText("Shop", n).writeText("Field", n).writeText("Pad", n).writeText(well, n)
    /**
     * The file is saved under the name the measurement builds itself, and that name is returned so
     * tests can find the file later.
     */
    private fun save(m: Measurement) = m.createFilename().also { m.saveToFile(File(mgt, it)) }
    /**
     * Each call saves a one-file PT measurement for W-4 at time t; two calls with different times
     * make the two-file series that the list shows as one card.
     */
    private fun pt(t: Int) = save(ddtMeasurement(DdtHeader.create(img(128) {
        putInt(9).putInt(3).rec(t, 16, "W-4").putShort(1).putShort(0).putShort(40).putShort(3600).putShort(42)
            .putShort(3500).putInt(60).putInt(2).putInt(0x100)
    }), img(16) { putFloat(1.5f).putFloat(20f).putFloat(1.6f).putFloat(21f) }, 77u, fw, phone, "Op")!!)

    /** A dynamogram, a valve test, an echogram and a two-file PT series, oldest first. */
    private fun files(): List<String> {
        // Permissions are granted before any file is written.
        AppStart.grantPermissions()
        val cal = SddCalibration.create(img(14) { putShort(10).putShort(20).putFloat(2f).putFloat(0.5f) })
        // Times rise by 100 per file, so the returned names run oldest first: 0 is the W-1
        // dynamogram, 1 the W-2 valve test, 2 the W-3 echogram, and 3 and 4 the W-4 series.
        return listOf(
            save(sddMeasurement(DynHeader.create(img(192) {
                rec(1_700_000_000, 32, "W-1").putShort(1).putShort(2).putInt(5000).putShort(30).putShort(5000)
                    .putShort(200).putShort(0x1000).putShort(4).putShort(4).putShort(4)
            }), cal, sh(1, 2, 3, 4), sh(500, 900, 700, 300), sh(0, 10), sh(150, 900), 77u, fw, phone, "Op")),
            save(sddMeasurement(ValveTestHeader.create(img(160) {
                rec(1_700_000_100, 32, "W-2").putShort(0x1000).putShort(3).putShort(3).putShort(4)
            }), cal, sh(100, 300, 200), 77u, fw, phone, "Op", true)),
            save(pduMeasurement(PduHeader.create(img(192) {
                putLong(0).rec(1_700_000_200, 32, "W-3").putShort(1).putShort(40).putShort(3600).putShort(15)
                    .putShort(3400).putFloat(1f).putFloat(2f).putInt(0).putShort(3).putShort(3).putShort(10)
                    .putShort(50).putShort(2)
            }), DuCalibration(1u, 5, 1.5f, null), sh(1, -2, 3), 77u, fw, phone, "Op", 1000f)),
            pt(1_700_000_300), pt(1_700_000_400))
    }

    /**
     * Files are written and setUp may act on their names before the backend, account and activity
     * start, so whatever the app does at launch already sees them; the names are returned.
     */
    private fun start(setUp: (List<String>) -> Unit = {}) = files().also {
        setUp(it)
        AppStart.backend()
        AppStart.storeAccount()
        act = AppStart.launch().get()
        nav(R.id.nav_measurements)
    }

    /**
     * Args are packed into a Bundle; idling five times lets the new screen settle before the test
     * reads it.
     */
    private fun nav(id: Int, vararg args: Pair<String, Any>) {
        act.findNavController(R.id.nav_host_fragment_content_main).navigate(id, bundleOf(*args))
        repeat(5) { AppStart.idle() }
    }

    private fun texts(v: View) = v.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
    private fun list() = act.findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * Child indexes follow the on-screen order, which matches list positions only while all cards
     * fit without scrolling.
     */
    private fun card(i: Int) = list().getChildAt(i)
    private fun cards() = (0 until list().childCount).map { card(it).findViewById<TextView>(R.id.itemWellLabel)!!.text.toString() }

    private fun touch(v: View, x: Float, y: Float, vararg actions: Int) = actions.forEach {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        AppStart.idle(600)
    }
    /**
     * Touches 9 pixels inside the card's top-left corner; left and top are relative to the list,
     * so the event goes to the list in its own coordinates.
     */
    private fun select(i: Int) = card(i).run { touch(list(), left + 9f, top + 9f, ACTION_DOWN, ACTION_UP) }

    /**
     * The first ActionMenuView in the window whose menu has the item is used, and the item is
     * triggered directly, so it need not be visible as a button.
     */
    private fun action(id: Int) {
        act.window.decorView.allViews.filterIsInstance<ActionMenuView>().first { it.menu.findItem(id) != null }
            .menu.performIdentifierAction(id, 0)
        AppStart.idle()
    }

    @Test
    fun listShowsNewestFirstWithTheSeriesAsOneCard() {
        start()
        // Newest first: the W-4 series has the latest times and W-1 the earliest, and the two PT
        // files give one card.
        assertEquals(listOf("W-4", "W-3", "W-2", "W-1"), cards())
        assertEquals(listOf("PT", "E", "VT", "D"), (0..3).map { card(it).findViewById<TextView>(R.id.itemTypeLabel)!!.text })
        assertTrue(File(mgt, "TABLES/gas.spd").exists())
    }

    @Test
    fun filterNarrowsTheList() {
        start()
        shadowOf(act).clickMenuItem(R.id.filter)
        AppStart.idle()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.findViewById<RadioButton>(R.id.dyn)!!.isChecked = true
        dialog.getButton(BUTTON_POSITIVE).performClick()
        // The list is polled until only the dynamogram W-1 remains, since it does not change at
        // once.
        AppStart.idleUntil { cards() == listOf("W-1") }
        act.findViewById<View>(R.id.filterCloseButton)!!.performClick()
        // Closing the filter must bring back all four cards.
        AppStart.idleUntil { cards().size == 4 }
    }

    @Test
    fun deleteRemovesTheSelectedFiles() {
        val names = start()
        // Card 2 is W-2, whose file is names[1], because cards run newest first while names run
        // oldest first.
        select(2)
        action(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        AppStart.idleUntil { cards() == listOf("W-4", "W-3", "W-1") }
        assertFalse(File(mgt, names[1]).exists())
    }

    @Test
    fun sendMailsAndUploadsAndMarksSent() {
        // use closes both servers even when an assertion fails.
        MailFtpServers(File(AppStart.app.cacheDir, "ftp")).use { servers ->
            val names = start {
                servers.point(AppStart.app, "office@example.org")
                PreferenceManager.getDefaultSharedPreferences(AppStart.app).edit().putBoolean("auto_send", true).commit()
                // names[2] is the W-3 echogram, which is never selected here, so its upload can
                // only come from this list file.
                File(mgt, "ftplist.tosend").writeText(it[2] + "\n") // left by an earlier run: sent at start
            }
            // Card 3 is W-1, the dynamogram saved as names[0].
            select(3)
            action(R.id.action_mail)
            fun uploaded(vararg n: String) = n.all { File(servers.ftpRoot, it).exists() }
            // Waits for one mail, for the uploads of both the selected file and the pending file,
            // and for the COMPLETE state, since these finish in no fixed order.
            AppStart.idleUntil {
                servers.mail.receivedMessages.size == 1 && uploaded(names[0], names[2]) &&
                    act.viewModel.sendingState(names[0]) == MeasurementSendingState.COMPLETE
            }
            val mail = servers.mail.receivedMessages.single()
            // The attachment is expected as body part 1 of the multipart mail, and its bytes must
            // equal the file on disk.
            val attachment = (mail.content as Multipart).getBodyPart(1)
            assertEquals(names[0], attachment.fileName)
            assertArrayEquals(File(mgt, names[0]).readBytes(), attachment.inputStream.readBytes())
            AppStart.idle()
            assertEquals(R.drawable.ic_sending_completed,
                shadowOf(card(3).findViewById<ImageView>(R.id.itemMail)!!.drawable).createdFromResId)
            // a newly added measurement goes out by itself
            val added = pt(1_700_000_500)
            // auto_send was set before launch, so adding the file to the view model alone must
            // bring both its upload and a second mail.
            act.viewModel.add(listOf(added))
            AppStart.idleUntil { uploaded(added) && servers.mail.receivedMessages.size == 2 }
        }
    }

    // With "send as one archive", the selected files go out zipped in one mail.
    @Test
    fun sendAsOneArchiveZipsTheSelection() {
        MailFtpServers(File(AppStart.app.cacheDir, "ftp")).use { servers ->
            val names = start {
                servers.point(AppStart.app, "office@example.org")
                PreferenceManager.getDefaultSharedPreferences(AppStart.app).edit()
                    .putBoolean(PREFS_EMAIL_SEND_ARCHIVE, true).putBoolean("ftp_enabled", false).commit()
            }
            select(3)
            // Cards 3 and 2 are W-1 and W-2, that is names[0] and names[1]; with FTP off, only the
            // mail goes out.
            select(2)
            action(R.id.action_mail)
            AppStart.idleUntil { servers.mail.receivedMessages.size == 1 }
            val zip = ZipInputStream((servers.mail.receivedMessages.single().content as Multipart).getBodyPart(1).inputStream)
            // Entry names are read until nextEntry returns null and compared as a set, so their
            // order in the zip does not matter.
            assertEquals(setOf(names[0], names[1]), generateSequence { zip.nextEntry?.name }.toSet())
        }
    }

    @Test
    fun detailPagesShowEachType() {
        start()
        // Card 0 is the W-4 series, and its detail pager holds one page per card in list order.
        card(0).performClick()
        AppStart.idle()
        val pager = act.findViewById<ViewPager2>(R.id.viewPager)!!
        fun page(p: Int): List<String> {
            pager.setCurrentItem(p, false)
            repeat(3) { AppStart.idle() }
            // The pager's first child is its inner RecyclerView, and the page's holder is looked
            // up by adapter position.
            return texts((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(p)!!.itemView)
        }
        // Page 1 is the echogram, 2 the valve test and 3 the dynamogram, whose load 150 below the
        // 200 minimum brings the alarm text.
        assertTrue(page(1).containsAll(listOf("Well W-3", "13.6 m", "340.0 m/s")))
        assertTrue(page(2).containsAll(listOf("Well W-2", "380 kgf", "Top")))
        assertTrue(page(3).containsAll(listOf("Well W-1", "900 kgf", "The load 150 is below the allowed 200")))
        page(0)
        // On page 0, the series page, clicking the second child of the last RecyclerView opens the
        // series' own pager, taken as the last ViewPager2 in the window.
        pager.allViews.filterIsInstance<RecyclerView>().last().getChildAt(1).performClick()
        repeat(3) { AppStart.idle() }
        val series = act.window.decorView.allViews.filterIsInstance<ViewPager2>().last()
        // 1.5500 MPa lies between the 1.5 and 1.6 pressures written in each series file, and the
        // temperature range spans the 20 and 21 written there.
        assertTrue(texts(series).containsAll(listOf("Well W-4", "2", "1.5500 MPa", "20.0 ... 21.0 °C")))
    }

    @Test
    fun echogramDoneRewritesTheFile() {
        // Index 2 of the returned names is the W-3 echogram.
        val file = File(mgt, start()[2])
        // The file is reloaded on each call, so the pair shows what is on disk, not what the
        // editor holds.
        fun points() = (Measurement().apply { loadFromFile(file) }.params as PDU).run { echoFirstPoint to answerTimeInPoints }
        val before = points()
        nav(R.id.nav_echogram, "filename" to file.absolutePath)
        val handle = act.findViewById<View>(R.id.first)!!
        touch(handle, 5f, 5f, ACTION_DOWN)
        // Drags the handle 195 pixels to the right: down at x 5, then move and up at x 200.
        touch(handle, 200f, 5f, ACTION_MOVE, ACTION_UP)
        shadowOf(act).clickMenuItem(R.id.done)
        // The points change only if done wrote the edited values back into the file.
        assertNotEquals(before, points())
    }
}
