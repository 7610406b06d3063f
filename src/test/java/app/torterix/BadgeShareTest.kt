package app.torterix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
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
     * The profile's streak badge opens the dialog; its Share sends the badge as a PNG. The dialog's
     * Share button hands its view model the badge as its graphics layer drew it, which Robolectric's
     * software drawing can't capture: the test hands over a bitmap in its place.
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
        val badge = Bitmap.createBitmap(250, 425, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        ViewModelProvider(controller.get())[TorteRixViewModel::class.java].intent(TorteRixAction.Share(controller.get(), badge))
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
        assertEquals(Color.MAGENTA, image.getPixel(125, 200))
    }
}
