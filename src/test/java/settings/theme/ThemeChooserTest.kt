package settings.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.paywall.PaywallActivity
import com.timehop.settings.R
import com.timehop.ui.data.CustomTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest
import ui.theme.customThemeStore
import java.time.Duration

/** The theme chooser, opened from the settings graph's theme row, for a member without a subscription. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeChooserTest : StandInBackendTest() {
    /**
     * The one application instance, used for sign-up, the theme store, the session manager and the
     * display density.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private lateinit var controller: ActivityController<SettingsActivity>

    @Before
    fun openThemes() {
        ComposeMain.reset()
        // The nanoTime suffix gives each test a new email, so each signs up a new user.
        SignIn.signUp(app, "themes${System.nanoTime()}@mail.example")
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // The settings graph lives in the activity's nav host, so navigation goes through that
        // host's controller.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_theme_chooser)
    }

    @After
    fun close() {
        // Puts Auto back before teardown, so the next test starts from it; the paywall test
        // asserts that Auto is still stored after its click.
        runBlocking { app.customThemeStore.updateData { CustomTheme.Auto } }
        // Runs the activity through the rest of its lifecycle in order, after the store write has
        // finished.
        controller.pause().stop().destroy()
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    private fun clickTheme(name: String) {
        // Runs the click handler itself, without a touch; the non-null assertion throws if the
        // action carries no handler.
        themeNode(name).first.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The theme's option, once the window is drawn with it, and the window's picture. */
    private fun themeNode(name: String): Pair<SemanticsNode, Bitmap> {
        // The search gives up with a failed check after 30 s of wall time.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Compose lays out a changed lazy grid when the window is drawn, which Robolectric does not do.
            val decor = controller.get().window.decorView
            // Sized to the decor view; Bitmap.createBitmap throws if that width or height is 0.
            val picture = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(picture))
            // Needs both the exact text and a click action, so a label node without a handler is
            // passed over.
            val node = nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true &&
                    n.config.getOrNull(SemanticsActions.OnClick) != null
            }
            if (node != null) return node to picture
            check(System.currentTimeMillis() < end) { "no theme $name" }
            // Moves the main looper on 50 ms, then sleeps 50 ms so work on other threads can
            // finish before the next draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        // Depth-first: a Compose root is taken whole and not searched further, and any other
        // ViewGroup is searched child by child.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> listOf()
        }
        // The true argument asks for the merged tree, so a clickable option carries its child's
        // text.
        return roots(controller.get().window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    @Test
    fun aLockedThemeOpensThePaywallAndAnUnlockedOneIsStored() {
        // Wade is locked for this user: the click must start PaywallActivity. nextStartedActivity
        // hands back that intent.
        clickTheme("Wade")
        assertEquals(PaywallActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        // The locked choice must not be written to the store.
        assertEquals(CustomTheme.Auto, runBlocking { app.customThemeStore.data.first() })

        clickTheme("Dark")
        // Dark is free, so its click is stored; the store is polled for up to 30 s.
        val end = System.currentTimeMillis() + 30_000
        while (runBlocking { app.customThemeStore.data.first() } != CustomTheme.Dark) {
            check(System.currentTimeMillis() < end) { "theme not stored" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun theChosenThemeGlowsInTheThemesColour() {
        // Auto is the theme in force: its option is drawn selected, with a glow around its picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The node and picture come from the same search, so the bounds match what was drawn.
        val (node, picture) = themeNode("Auto")
        val option = node.boundsInWindow
        // A row 5 dp above the option's top edge, in pixels; at density 2 and a top of 300 px this
        // gives 290.
        val y = (option.top - 5 * app.resources.displayMetrics.density).toInt()
        val glow = picture.getPixel(option.center.x.toInt(), y)
        // The glow takes the theme's colour: neither black nor the screen's background beside it.
        assertNotEquals(Color.BLACK, glow)
        // Pixel x = 2 on the same row is taken as the background beside the option.
        assertNotEquals(picture.getPixel(2, y), glow)
    }
}
