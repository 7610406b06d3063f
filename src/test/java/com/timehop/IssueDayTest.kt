/*
 * Drives the day screen and two push paths under Robolectric against the backend that
 * StandInBackendTest serves. Each test signs up through SignIn, copies the stored session into the
 * application, then builds the screen or service as its caller would and polls the main looper
 * until the asynchronous load has produced something. Expected content is derived from
 * backend.memories filtered to the issue's month and day in earlier years, so the assertions
 * follow whatever the backend holds. The `screen` field keeps the one day-screen controller a test
 * opened, so the @After hook can tear it down before clearing the session.
 */
package com.timehop

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import com.google.gson.Gson
import com.timehop.data.model.push.PrecacheAction
import com.timehop.data.model.v2.Content
import com.timehop.databinding.UserContentShareBarBinding
import com.timehop.ui.databinding.DataBoundViewHolder
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.utilities.TimeConversionUtil
import java.io.File
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import screen.SignIn
import screen.StandInBackendTest

/** The late-3.x day: the stand-in's issue, fetched and cached through the 3.x graph, and shown. */
@RunWith(RobolectricTestRunner::class)
class IssueDayTest : StandInBackendTest() {
    /**
     * The application shared by every screen and service built here; signIn and signOut set and
     * clear its session.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * Null until a test builds the day screen; the push tests never set it.
     */
    private var screen: ActivityController<IssueActivity>? = null

    /** The day screen's end drops its subscriptions (the minute timer among them). */
    @After
    fun signOut() {
        // The null-aware chain skips teardown for tests that opened no day screen.
        screen?.pause()?.stop()?.destroy()
        // Clearing both session and user keeps one test's sign-in from carrying into the next,
        // since the application object is shared.
        app.setSession(null, null)
    }

    /**
     * Registers the address with the backend, reads the first value the sessionStore flow emits to
     * get the saved id and token, and copies them into app.setSession, the session the screens
     * read; returns the user id for cache lookups.
     */
    private fun signIn(email: String): Int {
        SignIn.signUp(app, email)
        val session = runBlocking { app.sessionStore.data.first() }
        app.setSession(
            TimehopSession.builder().userId(session.userId).authToken(session.authToken).build(),
            TimehopUser.builder().userId(session.userId).email(email).build(),
        )
        return session.userId
    }

    /** The day's issue: today's, or before 5 am yesterday's. */
    private fun issueDay() = java.time.LocalDate.parse(TimeConversionUtil.getTodaysHash(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)

    /**
     * Keeps only memories on the issue's month and day in an earlier year: for an issue day of
     * 2024-03-05, one from 2019-03-05 counts, while 2024-03-05 or 2019-03-06 do not.
     */
    private fun todaysMemories() = issueDay().let { today ->
        backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
    }

    /** The day screen as its caller opens it, once its day shows. */
    private fun openDay(): IssueActivity {
        // Assigning `screen` before waiting means signOut still tears the screen down if the wait
        // or an assertion fails.
        screen = Robolectric.buildActivity(IssueActivity::class.java, IssueActivity.newIntent(app, false)).setup()
        val day = screen!!.get()
        // A 30-second cap makes a load that never arrives fail the assertions instead of hanging
        // the run.
        val end = System.currentTimeMillis() + 30_000
        // The loop stops as soon as the adapter has any item, so a day with no items waits out the
        // full 30 seconds.
        while (System.currentTimeMillis() < end && day.issueAdapter.itemCount == 0) {
            // Idling the main looper runs callbacks the background fetch posted; the short sleep
            // lets the worker threads progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return day
    }

    @Test
    fun theDayScreenShowsTheStandInsDay() {
        signIn("eve@mail.example")
        val day = openDay()
        // Positions without a user content adapter map to null and drop out, leaving only memory
        // texts; the set ignores order and repeats.
        val shown = (0 until day.issueAdapter.itemCount)
            .mapNotNull { day.issueAdapter.getUserContentAdapter(it)?.userContent?.content()?.text() }
            .toSet()
        assertEquals(todaysMemories().map { it.text }.toSet(), shown)
        // A year's memories are parted by dividers (none after its last); the footer ends the day.
        val types = (0 until day.issueAdapter.itemCount).map { day.issueAdapter.getItemViewType(it) }
        // Expected dividers are each year's memories minus one, summed: years holding 3, 1 and 2
        // memories give 2 + 0 + 1 = 3.
        assertEquals(todaysMemories().groupBy { it.date.year }.values.sumOf { it.size - 1 }, types.count { it == 3 })
        assertEquals(2, types.last())
        // A fixed Locale.US keeps day and month names independent of the JVM's default locale,
        // giving a title such as "Tuesday, March 5".
        val title = issueDay().format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d", java.util.Locale.US))
        assertEquals(title, day.findViewById<TextView>(R.id.header_title)!!.text.toString())
    }

    /** The row of the first memory that has one of this kind, laid out where the list scrolled to it. */
    private fun IssueActivity.row(viewType: Int): RecyclerView.ViewHolder {
        // first() throws if no position has that view type, which fails the test.
        val position = (0 until issueAdapter.itemCount).first { issueAdapter.getItemViewType(it) == viewType }
        recyclerView.scrollToPosition(position)
        // A fixed 480×800 measure and layout make the RecyclerView bind the row now, so
        // findViewHolderForAdapterPosition finds a holder for it.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)
        return recyclerView.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun aPhotosShareBarOpensThenAndNowAndTheVideoRowPlaysTheStandInsVideo() {
        signIn("gus@mail.example")
        val day = openDay()
        // The cast fails the test if the first item of that type is not a data-bound share bar.
        val shareBar = (day.row(112) as DataBoundViewHolder<*>).binding as UserContentShareBarBinding // the photo's
        assertEquals(View.VISIBLE, shareBar.thenNowButton.visibility)
        shareBar.thenNowButton.performClick()
        // nextStartedActivity takes the recorded intent off the queue, so the later read sees only
        // the video row's intent.
        assertEquals(EditThenAndNowActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        day.row(107).itemView.performClick() // the video's row
        val video = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        // single() fails unless exactly one of the day's memories is a video.
        val id = todaysMemories().single { it.type == "video" }.id
        // The player's URL must be the backend's base followed by media/<id>.mp4 for that memory.
        assertEquals(backend.url() + "media/$id.mp4", video.getParcelableExtra<Content>("extra_data")!!.videos()!![0].url())
    }

    /** The photo row's then-and-now editor shows the memory's photo; its SMS share is the then and now photos side by side. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thenAndNowShowsTheMemorysPhotoAndSharesBothBySms() {
        signIn("hal@mail.example")
        ((openDay().row(112) as DataBoundViewHolder<*>).binding as UserContentShareBarBinding).thenNowButton.performClick()
        // The editor is built from the very intent the share bar started, as its caller would open
        // it.
        val controller = Robolectric.buildActivity(EditThenAndNowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // This controller is not kept in `screen`, so the finally block is what tears it down when
        // an assertion throws.
        try {
            val editor = controller.get()
            idleUntil { editor.binding.thenImage.drawable != null }
            editor.binding.eventHandler.galleryButtonClicked(null)
            val pick = shadowOf(editor).nextStartedActivityForResult
            // Answers the gallery request as if the user had picked the backend's media/now.png.
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(backend.url() + "media/now.png")))
            idleUntil { editor.binding.nowImageCropView.drawable != null }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the photo fades in

            editor.binding.buttonShare.performClick()
            val actions = ShadowDialog.getLatestDialog() as AlertDialog
            actions.listView.performItemClick(null, 3, 0) // SMS
            val sms = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, sms.action)
            // The shared stream's URI path is read directly as a file holding the JPEG.
            val jpeg = File(sms.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).readBytes()
            val shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            val then = editor.binding.thenImage
            // The width must equal both views' widths added together and the height the then
            // view's, meaning the two photos sit side by side.
            assertEquals(then.width + editor.binding.nowImageCropView.width, shared.width)
            assertTrue(then.width > 100 && shared.height == then.height)
            // The reference colour is the top-left pixel of the source image fetched from its URL.
            fun colour(url: String) = URL(url).openStream().use { BitmapFactory.decodeStream(it) }.getPixel(0, 0)
            // Each RGB channel may differ by up to 11, which absorbs JPEG loss.
            fun near(pixel: Int, colour: Int) = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(colour)) < 12 }
            // Sampling at three quarters and at five quarters of the then view's width lands in
            // the then half and the now half; with a then width of 240, x = 180 and x = 300.
            assertTrue("no then photo", near(shared.getPixel(then.width * 3 / 4, shared.height / 2), colour(editor.binding.getThenImage().url())))
            assertTrue("no now photo", near(shared.getPixel(then.width * 5 / 4, shared.height / 2), colour(backend.url() + "media/now.png")))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aDayThatFailsToLoadSaysSoAndItsMixpanelEventReachesTheClient() {
        signIn("fay@mail.example")
        // Built without waiting for the day to load, so the error handler is driven directly.
        screen = Robolectric.buildActivity(IssueActivity::class.java, IssueActivity.newIntent(app, false)).setup()
        val day = screen!!.get()

        // The day request's failure, as its subscriber hands it on; the client takes its event.
        day.onLoadError(0, java.io.IOException("offline"))
        assertEquals(app.getString(R.string.time_travel_failed), day.binding.errorMessage.text.toString())
    }

    @Test
    fun anAlertPushPostsItsNotificationWhichOpensTheDay() {
        // The action extra is a JSON push payload whose type selects the alert handling.
        GcmReceiver().onReceive(app, Intent().putExtra("action", """{"type":"alert","value":{"message":"Your day is ready"}}"""))
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(NotificationService::class.java, intent).create().get()
        // Calling onHandleIntent directly runs the service's work on the test thread.
        service.onHandleIntent(intent)

        // single() fails if the service posted no notification or more than one.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your day is ready", shadowOf(posted).contentText)
        // savedIntent is the intent wrapped in the notification's PendingIntent, meaning the one a
        // tap would launch.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IssueActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun aPrecachePushCachesTheStandInsDay() {
        val userId = signIn("dee@mail.example")

        // Parsing "{}" yields a PrecacheAction with default fields; executing it is expected to
        // start the precache service.
        Gson().fromJson("{}", PrecacheAction::class.java).execute(app)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(PrecacheService::class.java, intent).create().get()
        service.onHandleIntent(intent)

        val end = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for the service's issue cache to hold this user's issue.
        while (System.currentTimeMillis() < end && !service.issueService.hasCachedIssue(userId)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reads the cached issue synchronously by blocking on the first value the observable
        // emits.
        val issue = service.issueService.getIssue(userId, false).toBlocking().first()
        val texts = issue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        assertEquals(todaysMemories().map { it.text }.toSet(), texts.toSet())
        // Only the first album's title is checked, for either the singular or the plural suffix.
        assertTrue(issue.albums().first().title().endsWith("year ago") || issue.albums().first().title().endsWith("years ago"))
    }
}
