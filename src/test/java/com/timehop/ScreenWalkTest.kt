package com.timehop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.timehop.component.Media
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest

/**
 * The walk from the start on a 360 x 740 dp phone: the app starts as the start command starts it,
 * and each way in is followed by touch from the first screen. Each shown view with an id of the
 * app's and each clickable or text node of Compose is printed with its size and place; one of
 * 0 px, off the screen, or a touch that reaches nothing fails the walk.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val faults = mutableListOf<String>()

    @Before
    fun start() {
        ComposeMain.reset()
        // The host runs as a device with animations off, as the start command does.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    private fun idle(times: Int = 1) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "not reached: $what" }
            idle()
        }
    }

    private fun launch() = Robolectric.buildActivity(DayActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    private fun roots(v: View) = views(v).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }

    private fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.TestTag)
        ?: config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /** The clickable node holding the node tagged or labelled so, if shown. */
    private fun node(window: View, label: String) = roots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == label || it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        .firstNotNullOfOrNull { generateSequence(it) { n -> n.parent }.firstOrNull { n -> SemanticsActions.OnClick in n.config } }
        ?.takeIf { it.boundsInWindow.width > 0 }

    /** Whether the view is in a list or scroll view, where it may lie below the screen until scrolled to. */
    private fun scrolls(v: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { it is RecyclerView || it is ScrollView }

    /** Prints each shown view with an id of the app's and each clickable or text node, and notes the faults. */
    private fun walk(screen: String, window: View) {
        idle(3)
        val (w, h) = window.resources.displayMetrics.run { widthPixels to heightPixels }
        fun fault(what: String, x: Float, y: Float, width: Float, height: Float, scrolled: Boolean) {
            println("$screen: $what ${x.toInt()},${y.toInt()} ${width.toInt()}x${height.toInt()}")
            if (width <= 0 || height <= 0) faults += "$screen: $what is 0 px (or outside its view)"
            else if (x < 0 || x + width > w || !scrolled && (y < 0 || y + height > h)) faults += "$screen: $what is off the screen at ${x.toInt()},${y.toInt()}"
        }
        for (v in views(window).filter { it.isShown }) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            if (v.id != View.NO_ID && v.id ushr 24 in listOf(0x7f, 0x7b)) {
                fault("${v.javaClass.simpleName}#${v.resources.getResourceEntryName(v.id)}", at[0].toFloat(), at[1].toFloat(), v.width.toFloat(), v.height.toFloat(), scrolls(v))
            }
            if (v !is ViewRootForTest) continue
            v.measureAndLayoutForTest()
            for (n in v.semanticsOwner.getAllSemanticsNodes(true)) {
                // A text is checked where it holds a word.
                if (SemanticsActions.OnClick !in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().all { it.isEmpty() }) continue
                // Clipped by its view: only the part inside is seen.
                val b = n.boundsInRoot.intersect(Rect(0f, 0f, v.width.toFloat(), v.height.toFloat()))
                fault("node \"${n.label()}\"", at[0] + b.left, at[1] + b.top, b.width, b.height, scrolls(v))
            }
        }
        picture(screen, window)
    }

    /** A PNG of the window, to look at (-Dwalk.png=<folder>). */
    private fun picture(screen: String, window: View) {
        val folder = System.getProperty("walk.png") ?: return
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File(folder).mkdirs()
        File(folder, "$screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A finger's tap at the node's middle, through the window's views. */
    private fun tap(window: View, node: SemanticsNode) {
        val (x, y) = node.boundsInWindow.center.let { it.x to it.y }
        val now = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(5)
    }

    /** The share bar's button opens the share sheet, which is walked and closed. */
    private fun sheet(window: View, button: SemanticsNode, screen: String, shows: String? = null) {
        tap(window, button)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(screen, dialog is BottomSheetDialog && dialog.isShowing)
        walk(screen, dialog.window!!.decorView)
        shows?.let { assertTrue("$screen shows $it", node(dialog.window!!.decorView, it) != null) }
        dialog.dismiss()
        idle(3)
    }

    @Test
    fun signedInTheDayItsCardsTheShareSheetAndTheBanner() {
        SignIn.signUp(app)
        SignIn.alsoForOlderScreens(app)
        val activity = launch()
        waitFor("the day's memories") { activity.cards.any { it.component is Media }.takeIf { it } }
        val window = activity.window.decorView
        walk("day", window)

        // The banner's row of the day's cards, moved on to the first memory (as a swipe moves it):
        // its Remove ads opens the membership screen.
        roots(window).first().semanticsOwner.getAllSemanticsNodes(false)
            .first { SemanticsProperties.HorizontalScrollAxisRange in it.config }.config[SemanticsActions.ScrollToIndex].action!!(1)
        tap(window, waitFor("the banner's Remove ads") { node(window, app.getString(R.string.remove_ads)) })
        walk("banner", window)
        // (No activity of the manifest has this name: a device would not open it.)
        assertEquals("com.timehop.features.MembershipActivity", shadowOf(activity).nextStartedActivity?.component?.className)

        // The list is scrolled through, a screen at a time; the first memory's share bar opens the share sheet.
        val list = views(window).first { it is RecyclerView } as RecyclerView
        var step = 0
        var shared = false
        var thenNow = false
        do {
            walk("day-${step++}", window)
            if (!shared) node(window, "Share Button")?.takeIf { it.boundsInWindow.bottom < list.bottom }?.let {
                sheet(window, it, "share-sheet")
                shared = true
            }
            // A photo's Then & Now opens the sheet in its mode: the photo beside the camera's, and Take photo.
            if (!thenNow) node(window, "Then And Now Button")?.takeIf { it.boundsInWindow.bottom < list.bottom }?.let {
                sheet(window, it, "then-now", app.getString(R.string.take_photo))
                thenNow = true
            }
            list.scrollBy(0, list.height * 3 / 4)
            idle(3)
        } while (list.canScrollVertically(1) && step < 40)
        walk("day-end", window)
        assertEquals(listOf<String>(), faults)
        assertTrue("a share bar's Share", shared)
        assertTrue("a photo's Then & Now", thenNow)
    }

    @Test
    fun signedOutTheOnboardingsFirstScreenAndItsButtons() {
        signOutLeftSession(app)
        val activity = launch()
        val window = activity.window.decorView
        waitFor("the onboarding's first screen") { node(window, "splashSignUpButton") }
        walk("onboarding", window)
        // Sign up and Log in each open their screen; back returns to the first.
        for ((button, next) in listOf("splashSignUpButton" to "phoneConnectButton", "timehopLogInButton" to "loginUsePhoneNumberButton")) {
            tap(window, waitFor("the onboarding's $button") { node(window, button) })
            waitFor("$next after $button") { node(window, next) }
            walk(button, window)
            activity.onBackPressedDispatcher.onBackPressed()
            idle(5)
        }
        // Sign up's phone screen takes a number (the stand-in sends a code to 7 digits or more) and goes on to the code screen.
        tap(window, waitFor("the onboarding's Sign up") { node(window, "splashSignUpButton") })
        waitFor("the phone number field") { node(window, "phoneNumberInput") }.config[SemanticsActions.SetText].action!!(AnnotatedString("5550100009"))
        tap(window, waitFor("the phone screen's button, enabled") { node(window, "phoneConnectButton")?.takeIf { SemanticsProperties.Disabled !in it.config } })
        waitFor("the code screen") { node(window, "phoneCodeInput") }
        walk("phone-code", window)
        assertEquals(listOf<String>(), faults)
    }
}
