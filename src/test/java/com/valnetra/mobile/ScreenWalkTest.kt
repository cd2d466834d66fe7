/*
 * The walk from the start on a phone of 360 by 740 dp, by touch, drawn with native graphics: behind
 * the gate the sensor screen, the drawer, the measurement list and its filter dialog, the round,
 * the online list, a PDU's screen and its options; then, in a launch of its own, a first start's
 * sign-up screen. On each, every view that shows something has a size, lies whole on the screen
 * (scrolled to where it scrolls) and takes a touch at its centre itself; each step is a touch on
 * such a view.
 */
package com.valnetra.mobile

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.view.GravityCompat
import androidx.core.view.allViews
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.NavigationMenuItemView
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import com.valnetra.stubs.sensor.SensorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private lateinit var act: MainActivity

    @After
    fun end() = AppStart.end()

    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /** A view that shows something: text, an image, a field, a control, a chart or a list. */
    private fun shows(v: View) = v.isShown && v !is ConstraintHelper && when (v) {
        is RecyclerView -> true
        is ViewGroup -> false
        is TextView -> v.text.isNotEmpty() || v.isClickable || v.isFocusable
        is ImageView -> v.drawable != null
        else -> true
    }

    /** The view a touch at (x, y) of the window meets first, drawn order and elevation taken in. */
    private fun hit(v: View, x: Int, y: Int): View? {
        val r = Rect()
        if (v.visibility != View.VISIBLE || v is ConstraintHelper || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.withIndex()
            .sortedWith(compareBy({ -it.value.z }, { -it.index })).forEach { hit(it.value, x, y)?.let { h -> return h } }
        return v.takeIf { it !is ViewGroup || it.background != null || it.isClickable }
    }

    private fun within(v: View?, outer: View): Boolean = v != null && (v === outer || within(v.parent as? View, outer))

    private fun faults(v: View): String? {
        if (v.width == 0 || v.height == 0) return "${name(v)} is ${v.width}x${v.height} px"
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        val r = Rect()
        if (!v.getGlobalVisibleRect(r) || r.width() < v.width || r.height() < v.height) return "${name(v)} is off the screen"
        val top = hit(v.rootView, r.centerX(), r.centerY())
        return if (top != null && !within(top, v) && !within(v, top)) "${name(v)} is under ${name(top)}" else null
    }

    /** Checks the views of [root]: the window's, or the latest dialog's if one shows. */
    private fun look(root: View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: act.window.decorView) {
        repeat(5) { draw(act.window.decorView); AppStart.idle() }
        assertEquals(emptyList<String>(), root.allViews.filter(::shows).mapNotNull(::faults).toList())
    }

    private fun tap(v: View) {
        draw(v.rootView)
        assertEquals(null, faults(v))
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        AppStart.idle()
    }

    /** Draws a frame of the window, as the screen does; the drawer's slide moves on with each. */
    private fun draw(root: View) = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

    private fun view(id: Int) = act.findViewById<View>(id)!!
    private fun drawer(item: Int) {
        tap(act.findViewById<Toolbar>(R.id.toolbar)!!.allViews.filterIsInstance<ImageButton>().first())
        AppStart.idleUntil { draw(act.window.decorView); act.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START) }
        look(view(R.id.nav_view))
        tap(act.window.decorView.allViews.filterIsInstance<NavigationMenuItemView>().first { it.itemData.itemId == item })
        AppStart.idleUntil { draw(act.window.decorView); !act.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerVisible(GravityCompat.START) }
    }
    private fun action(item: Int) = tap(act.window.decorView.allViews.filterIsInstance<ActionMenuItemView>().first { it.itemData.itemId == item })
    private fun at(destination: Int) = AppStart.idleUntil { act.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == destination }

    @Test
    fun everyScreenWithinThreeTouchesShowsItsControlsWholeAndTakesTouches() {
        AppStart.backend()
        AppStart.grantPermissions()
        AppStart.storeAccount(serviceMode = true)
        act = AppStart.launch().get()
        at(R.id.nav_mgt)
        look()
        drawer(R.id.nav_measurements)
        at(R.id.nav_measurements)
        look()
        action(R.id.filter)
        look()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        drawer(R.id.nav_mgt)
        at(R.id.nav_mgt)
        tap(view(R.id.goRoundButton))
        at(R.id.nav_round)
        look()
        tap(view(R.id.finishRoundButton))
        at(R.id.nav_mgt)
        tap(view(R.id.autoConnect))
        AppStart.sensor(SensorType.PDU)
        tap(view(R.id.selectButton))
        at(R.id.nav_select_device)
        AppStart.idleUntil { act.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 1 }
        look()
        tap(act.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0))
        at(R.id.nav_pdu)
        look()
        action(R.id.sensor_settings)
        at(R.id.nav_pdu_options)
        AppStart.idleUntil { act.findViewById<TextView>(R.id.version)!!.text.isNotEmpty() }
        look()
        AppStart.end()

        // A first start, with no account stored: the sign-up screen.
        SharedPreferencesAccountSettings(AppStart.app).account = null
        act = AppStart.launch().get()
        at(R.id.nav_sign_up)
        look()
    }
}
