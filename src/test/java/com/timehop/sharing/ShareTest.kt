/*
 * Drives the signed-in day screen under Robolectric to share, save and "then and now" a photo
 * memory, then checks the intents it starts and the images it writes to the cache's share
 * directory. Helpers walk views and Compose semantics nodes, click a node by tag or text while
 * polling up to WAIT_MS of wall time, and pump the main looper in bounded steps so endless
 * animations cannot hang a test. wakeComposeDispatcher must run before each test, or compositions
 * never run their effects. Other tests build the share options view model, the colour dialog and
 * the streak badge view model directly, and camera tests swap in Camera shadows that hand back a
 * fixed picture or record the preview.
 */
package com.timehop.sharing

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.os.SystemClock
import app.coroutines.CoroutineScopeProvider
import app.torterix.TorteRixAction
import app.torterix.TorteRixMapper
import app.torterix.TorteRixViewModel
import com.timehop.data.User
import com.timehop.features.MembershipOption
import com.timehop.paywall.animation.AnimationState
import kotlinx.coroutines.flow.flowOf
import org.robolectric.shadows.ShadowSystemClock
import streak.CombinedUserStreakData
import utils.ShareImageUtils
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.share.options.ShareOptionsScreen
import app.share.options.ShareOptionsViewModel
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import com.timehop.component.Card
import com.timehop.component.Media
import com.timehop.data.ColorSelectorData
import com.timehop.data.FeatureFlags
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import screen.SignIn
import screen.StandInBackendTest
import ui.card.CardStyle
import ui.card.CardViewModel
import ui.colorselector.ColorSelectorDialogFragment
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Sharing from a memory of the day screen: its share bar, the share sheet and what they start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest : StandInBackendTest() {
    companion object {
        /** How long a screen may take to show what a test waits for: a loaded machine is slow. */
        private const val WAIT_MS = 30_000
    }

    /**
     * The application cast to TimehopApplication; its package manager, content resolver and
     * appComponent are read through shadows by the tests.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * Compose's main dispatcher outlives a test, and Robolectric drops the messages it had posted
     * when the test ended: its flags (and its Choreographer's) then tell of a dispatch that never
     * comes. They are cleared, so that this test's compositions run their effects.
     */
    @Before
    fun wakeComposeDispatcher() {
        // The interceptor element of Main is the dispatcher itself; the cast fails if it is
        // anything else.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Fields are set by name, so these strings must match the fields of the Compose and
        // Android classes in use, or setField fails.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(dispatcher.choreographer, "mFrameScheduled", false)
        // With the flags cleared, posting an empty task makes the dispatcher schedule a fresh
        // dispatch on this test's looper.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Runs the main looper's next tasks, a bounded number: the Plus badge turns without end. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        // At most 50 tasks run; a step runs one only when a task is scheduled or the looper is
        // busy, so an animation that reposts itself cannot keep this loop going.
        repeat(50) { if (looper.nextScheduledTaskTime != Duration.ZERO || !looper.isIdle) looper.runOneTask() }
        // Gives work on other threads 20 ms of real time before the caller polls again.
        Thread.sleep(20)
    }

    private fun install(pkg: String) {
        // A fake activity named "<pkg>.Share", so install("com.snapchat.android") adds
        // com.snapchat.android.Share.
        val share = android.content.ComponentName(pkg, "$pkg.Share")
        // Answering ACTION_SEND is what makes the share sheet count the package as installed;
        // repeated calls keep one activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        shadowOf(app.packageManager).addIntentFilterForActivity(share, android.content.IntentFilter(Intent.ACTION_SEND))
    }

    /** [root] and every view under it, depth first. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /** The nodes of every Compose view under [root], depth first. */
    private fun nodes(root: View): List<SemanticsNode> {
        // The unmerged tree is walked, so a clickable node keeps its own tag and is not folded
        // into its parent.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // Only a Compose root yields nodes; plain groups are searched child by child, and other
        // views add nothing.
        return when (root) {
            is ViewRootForTest -> walk(root.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
            else -> listOf()
        }
    }

    /**
     * Gathers this node's Text and every descendant's, so a button whose label sits in a child
     * Text node is still matched by that label.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: listOf()) + children.flatMap { it.texts() }

    /** Clicks the clickable node, under [root], tagged or labelled [label], waiting for it to show. */
    private fun click(root: () -> View, label: String) {
        // The deadline is wall-clock time, not the looper's clock, which idle() does not move.
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            // root() is called on every pass because the window can be replaced while the screen
            // loads.
            val node = nodes(root()).firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    (it.config.getOrNull(SemanticsProperties.TestTag) == label || label in it.texts())
            }
            // The OnClick action is invoked directly, with no touch events, and the looper is
            // pumped so the click's effects run before returning.
            if (node != null) { node.config[SemanticsActions.OnClick].action!!.invoke(); idle(); return }
            // On timeout the message lists the tags, or else texts, under root and under its whole
            // window, to show what was on screen.
            check(System.currentTimeMillis() < end) {
                "no $label in " + nodes(root()).map { it.config.getOrNull(SemanticsProperties.TestTag) ?: it.texts() } +
                    " of " + nodes(root().rootView).map { it.config.getOrNull(SemanticsProperties.TestTag) ?: it.texts() }
            }
            idle()
        }
    }

    /**
     * The day screen, signed in, once its first photo memory shows: its current window (the screen
     * is drawn anew when the theme loads) and that card.
     */
    private fun dayScreen(): Pair<() -> View, Card> {
        // The user is signed up before the activity starts, so the day screen opens signed in.
        SignIn.signUp(app)
        // Holds the last created activity; the screen can be recreated, so the window is always
        // read through this.
        var current: android.app.Activity? = null
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) { current = activity }
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
        // setup() creates, starts and resumes the activity, which triggers the callback above.
        Robolectric.buildActivity(DayActivity::class.java).setup()
        // A lambda, not a value, so callers always reach the newest activity's window; it throws
        // if no activity was created.
        val window = { current!!.window.decorView }
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            // Cards are found through view tags: the first Media card whose type is "photo".
            val card = views(window()).mapNotNull { it.tag as? Card }.firstOrNull { it.component is Media && it.component.type() == "photo" }
            if (card != null) return window to card
            check(System.currentTimeMillis() < end) { "no photo memory" }
            // The day is a list that makes only the cards on screen: it is scrolled on.
            views(window()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull()?.let { it.scrollBy(0, it.height / 3) }
            // Lets the list lay out the new cards before the next search.
            idle()
        }
    }

    /** The card's share bar, in the screen's current window (the card is found by its text). */
    private fun shareBar(window: () -> View, card: Card): () -> View = {
        fun find(v: View): View? = if ((v.tag as? Card)?.component?.let { it is Media && it.caption == (card.component as Media).caption } == true) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window())!!
    }

    @Test
    fun sharingAPhotoMemoryStartsTheChosenAppWithTheRenderedImage() {
        // Snapchat gets the image itself even when native sharing (on at the stand-in) sends others
        // through the chooser.
        install("com.snapchat.android")
        // Snapchat is installed before the screen opens, so the sheet lists it.
        val (window, card) = dayScreen()
        click(shareBar(window, card), "Share Button")
        // The sheet is the latest dialog; Snapchat is clicked by its text.
        click({ ShadowDialog.getLatestDialog().window!!.decorView }, "Snapchat")

        // nextStartedActivity takes the first intent started since the last read; if none, reading
        // action throws.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("com.snapchat.android", intent.`package`)
        assertEquals("image/jpeg", intent.type)
        // The stream is the rendered card in the cache, handed on through the file provider.
        val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.timehop.fileprovider", uri.authority)
        // The file is read back from the cache's share directory by the URI's last segment, so
        // that segment must be the file's name there.
        val bytes = java.io.File(app.cacheDir, "share/${uri.lastPathSegment}").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The shorter side must be at least 1080 px; the message shows the real size.
        assertTrue("${image.width}x${image.height}", minOf(image.width, image.height) >= 1080)
    }

    /** A camera whose picture is a blue JPEG, handed over as a device's camera hands its picture. */
    @Implements(Camera::class)
    class BlueCamera : ShadowCamera() {
        /**
         * Calls only the jpeg callback, at once, with a 40x30 blue picture at quality 90; shutter
         * and raw are never called, and a null jpeg callback throws.
         */
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            jpeg!!.onPictureTaken(java.io.ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray(), null)
        }
    }

    /**
     * Every Camera made in this test is backed by BlueCamera.
     */
    @Test
    @Config(shadows = [BlueCamera::class])
    fun thenAndNowSharesTheNewPhotoBesideTheMemory() {
        install("com.snapchat.android")
        // The camera permission is granted up front, so taking the photo needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera 0 is registered with orientation 90, so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val (window, card) = dayScreen()
        click(shareBar(window, card), "Then And Now Button")
        val sheet = { ShadowDialog.getLatestDialog().window!!.decorView }
        click(sheet, app.getString(R.string.take_photo))
        click(sheet, "Snapchat")

        // The shared image is read back as in the first test.
        val uri = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val bytes = java.io.File(app.cacheDir, "share/${uri.lastPathSegment}").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The memory on the left, the camera's picture on the right.
        fun blue(x: Int) = image.getPixel(x, image.height / 2).let { Color.blue(it) > 200 && Color.red(it) < 60 }
        // Both samples are at mid height: a quarter of the way across lies in the memory's half,
        // three quarters in the picture's; for a 2000-px image, x is 500 and 1500, and blue means
        // blue above 200 with red under 60.
        assertFalse(blue(image.width / 4))
        assertTrue(blue(image.width * 3 / 4))
    }

    /** A camera that tells whether its preview was started. */
    @Implements(Camera::class)
    class PreviewedCamera : ShadowCamera() {
        /**
         * A companion field, so the test can read it; it outlives a test, so each test that reads
         * it resets it first.
         */
        companion object { var previewed = false }

        /**
         * super keeps ShadowCamera's own preview state before the flag is set.
         */
        @Implementation
        override fun startPreview() { super.startPreview(); previewed = true }
    }

    @Test
    @Config(shadows = [PreviewedCamera::class])
    fun thenAndNowPreviewsTheCameraAllowedFromTheSheet() {
        PreviewedCamera.previewed = false
        // Camera 0 with default info, enough for the preview to open it.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val (window, card) = dayScreen()
        click(shareBar(window, card), "Then And Now Button")
        val sheet = { ShadowDialog.getLatestDialog().window!!.decorView }
        // Take photo asks for the camera, which the user allows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(sheet, app.getString(R.string.take_photo))
        // The preview's texture is ready, as a device's window makes it.
        views(sheet()).filterIsInstance<android.view.TextureView>().single().surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(false), 40, 30)
        assertTrue(PreviewedCamera.previewed)
    }

    @Test
    fun saveWritesTheMemoryToTheGallery() {
        val (window, card) = dayScreen()
        click(shareBar(window, card), "Save Button")

        // single() fails if Save made no insert or more than one.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The row asks MediaStore to file the image under this relative path.
        assertEquals("Pictures/Throwback/", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(insert.uri.toString(), insert.uri.toString().contains("/images/media"))
    }

    @Test
    fun anAppThatIsNotInstalledIsOffInTheOptionRow() {
        install("com.snapchat.android")
        // A bare FragmentActivity hosts the services, so no day screen runs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = app.appComponent
        val services = SharingServices(activity, SharePresenter(graph.featureFlagRepository, graph.subscriptionCoordinator))
        // DayActivity is only constructed, never set up, to give CardStyle a context; the card
        // data starts empty.
        val options = ShareOptionsViewModel(services, CardStyle(Robolectric.buildActivity(DayActivity::class.java).get(), Card.LiveData(), CardViewModel()))
            .optionsState.value.shareOptions
            .associate { it.textResId to it.isEnabled }
        // WhatsApp was never installed, so its option is off; Snapchat was installed above.
        assertFalse(options[R.string.whats_app]!!)
        assertTrue(options[R.string.snapchat]!!)
        assertTrue(options[R.string.more]!!)
    }

    @Test
    fun savingFromTheOptionRowBeforeItHasACardDoesNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = app.appComponent
        val services = SharingServices(activity, SharePresenter(graph.featureFlagRepository, graph.subscriptionCoordinator))
        val options = ShareOptionsViewModel(services, CardStyle(Robolectric.buildActivity(DayActivity::class.java).get(), Card.LiveData(), CardViewModel()))
        // The options screen is shown by itself in a Compose view, with no card behind it.
        activity.setContentView(ComposeView(activity).apply { setContent { ShareOptionsScreen(options) } })
        click({ activity.window.decorView }, app.getString(R.string.save))
        // No insert means Save had no card to write.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }

    @Test
    fun theColourSelectorReturnsTheColourPicked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: ColorSelectorData? = null
        // The listener is registered before the dialog shows, under the request key
        // "selected_color", and reads the colour from "color_data_type".
        activity.supportFragmentManager.setFragmentResultListener("selected_color", activity) { _, result ->
            picked = result.getParcelable("color_data_type", ColorSelectorData::class.java)
        }
        ColorSelectorDialogFragment().show(activity.supportFragmentManager, "colors")
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The default option, the premium picture, then the colours last-declared first.
        val swatches = { nodes(dialog.window!!.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        val end = System.currentTimeMillis() + WAIT_MS
        // Polls until at least three clickable swatches show or WAIT_MS passes; with fewer, the
        // index below throws.
        while (swatches().size < 3 && System.currentTimeMillis() < end) idle()
        swatches()[2].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The third swatch is the first colour, by the order noted above.
        assertEquals(ColorSelectorData.Color.ColorRubberDuck300, picked)
    }

    @Test
    fun aNonMembersSharePlusOpensThePaywall() {
        // Entitlements are switched on in the preference store before the screen opens;
        // runBlocking waits for the write to finish.
        runBlocking { app.appComponent.preferenceStoreProvider.get().edit { it[FeatureFlags.ENTITLEMENTS_ENABLED.preferencesKey] = true } }
        val (window, card) = dayScreen()
        click(shareBar(window, card), "Share Button")
        click({ ShadowDialog.getLatestDialog().window!!.decorView }, app.getString(R.string.change_color))
        // Change colour is a Plus option, so a non-member is sent to the paywall instead.
        assertEquals("com.timehop.paywall.PaywallActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Runs the main looper's tasks due in the next [ms] ms, a bounded number, and moves its clock on. */
    private fun advance(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        // The end is on the looper's uptime clock, which this method moves, not wall time.
        val end = SystemClock.uptimeMillis() + ms
        var tasks = 0
        // At most 2,000 tasks run, so tasks that repost themselves cannot loop forever.
        while (tasks++ < 2_000) {
            val next = looper.nextScheduledTaskTime
            // ZERO means nothing is scheduled; a task due after end is left for a later call.
            if (next == Duration.ZERO || next.toMillis() > end) break
            looper.runOneTask()
        }
        // If the tasks run have not moved the clock to end, it is moved the rest of the way: from
        // uptime 1000, advance(100) with one task due at 1050 runs it and leaves the clock at
        // 1100.
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    @Test
    fun theStreakBadgeExpandsForAMemberAndShareSendsTheBadgeImage() {
        // The view model is fed fixed flows: a streak, a subscribed membership and a user, so its
        // state can be checked without a backend.
        val viewModel = TorteRixViewModel(
            ShareImageUtils(),
            CoroutineScopeProvider(),
            TorteRixMapper(
                flowOf(CombinedUserStreakData(12, 42, "https://ribbons.example/42.png")),
                flowOf(MembershipOption.Subscribed),
                flowOf(User(fullName = "Ada Lovelace", createdAt = 1_500_000_000)),
            ),
        )
        // What the dialog sends as it opens: Focus after 200 ms, Expand 3 s later.
        viewModel.intent(TorteRixAction.Initialise)
        viewModel.intent(TorteRixAction.PlayAnimation)
        // Forty steps of 100 ms move the clock 4 s, past the 3.2 s the badge needs to reach
        // Expand.
        repeat(40) { advance(100) }
        val state = viewModel.stateFlow.value
        assertEquals(AnimationState.Expand, state.badgeAnimationState.animationState)
        assertEquals(42, state.badgeAnimationState.streakCount)
        assertEquals("Ada Lovelace", state.userName)
        // joinedDate must contain that year, which holds only if createdAt 1_500_000_000 is read
        // as seconds since the epoch.
        assertTrue(state.joinedDate, state.hasMembership && "2017" in state.joinedDate)

        // The dialog's Share hands over the badge as its graphics layer drew it.
        val badge = android.graphics.Bitmap.createBitmap(250, 425, android.graphics.Bitmap.Config.ARGB_8888)
        badge.eraseColor(android.graphics.Color.MAGENTA)
        viewModel.intent(TorteRixAction.Share(app, badge))
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + WAIT_MS
        // Each pass moves the looper 20 ms and sleeps 20 ms of real time, so work on other threads
        // can write the file before the chooser starts.
        while (chooser == null && System.currentTimeMillis() < end) {
            advance(20)
            Thread.sleep(20)
            chooser = shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val bytes = java.io.File(app.cacheDir, "share/${uri.lastPathSegment}").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // PNG is lossless, so a pixel inside the 250x425 badge must come back exactly magenta.
        assertEquals(android.graphics.Color.MAGENTA, image.getPixel(125, 200))
    }
}
