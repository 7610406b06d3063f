package app.torterix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest
import java.io.File
import java.time.Duration

/** The streak-badge share dialog, opened from the settings profile header's streak badge. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BadgeShareTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private lateinit var controller: ActivityController<SettingsActivity>

    @Before
    fun openSettings() {
        ComposeMain.reset()
        // Compose snapshots a graphics layer in software when the device's fingerprint is Robolectric's,
        // and a software canvas refuses the RenderNode that holds a layer on API 29+: the host reports
        // a device's fingerprint, so the layer is snapshotted as on a device (hardware bitmap).
        ShadowBuild.setFingerprint("host/badge")
        SignIn.signUp(app, "badge${System.nanoTime()}@mail.example")
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    private fun nodes(root: View): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return when (root) {
            is ViewRootForTest -> walk(root.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
            else -> listOf()
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: listOf()) + children.flatMap { it.texts() }

    /** Clicks the clickable node under [root] tagged or labelled [label], waiting for it to show. */
    private fun click(root: () -> View?, label: String) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            val node = root()?.let { nodes(it) }?.firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    (it.config.getOrNull(SemanticsProperties.TestTag) == label || label in it.texts())
            }
            if (node != null) { node.config[SemanticsActions.OnClick].action!!.invoke(); idle(); return }
            check(System.currentTimeMillis() < end) { "no $label" }
            idle()
        }
    }

    /**
     * The profile's streak badge opens the dialog; its Share captures the badge from the graphics
     * layer the card drew into and sends it as a PNG.
     */
    @Test
    fun theStreakBadgeOpensTheDialogWhoseShareSendsTheBadgeImage() {
        click({ controller.get().window.decorView }, "profileStreakBadge")
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView }
        val end0 = System.currentTimeMillis() + 30_000
        while (dialog()?.let { v -> nodes(v).any { "Share" in it.texts() } } != true) {
            check(System.currentTimeMillis() < end0) { "no badge dialog" }
            idle()
        }
        repeat(8) { idle() } // the content's slide-in
        // The card records itself into its graphics layer as its window is drawn, which Robolectric
        // does not do by itself: the dialog's window is drawn (by its hardware renderer) and copied.
        val decor = dialog()!!
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        var copied = -1
        PixelCopy.request(ShadowDialog.getLatestDialog().window!!, screen, { copied = it }, Handler(Looper.getMainLooper()))
        idle()
        assertEquals(PixelCopy.SUCCESS, copied)
        click(dialog, "Share")
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (chooser == null && System.currentTimeMillis() < end) {
            idle()
            chooser = shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val bytes = File(app.cacheDir, "share/${uri.lastPathSegment}").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The shared PNG is the badge card as the dialog shows it: as wide as the window, and its
        // middle row (through the streak count) is a row of the window's picture.
        assertEquals(screen.width, image.width)
        fun row(b: Bitmap, y: Int) = IntArray(b.width).also { b.getPixels(it, 0, b.width, 0, y, b.width, 1) }
        val middle = row(image, image.height / 2)
        assertTrue((0 until screen.height).any { row(screen, it).contentEquals(middle) })
        assertTrue(middle.toSet().size > 1)
    }
}
