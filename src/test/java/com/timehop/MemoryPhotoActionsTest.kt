/*
 * Drives a memory's photo actions through the real share-bar and long-press handlers inside a
 * Robolectric activity. The photo URL points at the backend, at a local HTTP server, or at a path
 * the backend does not serve. A test gets its activity from host(), which records the controller
 * in screen so close() can tear it down. photoMemory then builds a one-photo memory around a Share
 * whose type picks the path: IMAGE opens ShareActivity, URL sends the link through a chooser, and
 * INTENT downloads the photo before starting ACTION_SEND. Results are read from started intents,
 * toasts, dialogs and fragment tags, and awaitMain polls wherever the work finishes off the main
 * thread.
 */
package com.timehop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.Share
import com.timehop.data.model.v2.UserContent
import com.timehop.databinding.UserContentShareBarBinding
import com.timehop.ui.activity.AboutActivity
import com.timehop.ui.activity.base.TimehopActivity
import com.timehop.ui.eventhandler.ImageLongClickEventHandler
import com.timehop.ui.eventhandler.ShareBarEventHandler
import com.timehop.ui.viewmodel.UserContentShareBarViewModel
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import screen.StandInBackendTest

/** A memory's photo actions: the day rows' share bar and long press, with photos of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemoryPhotoActionsTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    /**
     * Holds the last built controller for teardown; recreate() swaps the activity it holds, which
     * is why the rotation test reads screen!!.get() again instead of keeping its first activity.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun close() {
        // The ?. chain skips teardown when the test never called host().
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * AboutActivity only serves as a TimehopActivity to host the handlers; also stores the
     * controller before get() hands back the activity.
     */
    private fun host(): TimehopActivity =
        Robolectric.buildActivity(AboutActivity::class.java).setup().also { screen = it }.get()

    /**
     * One image of 640x480 dated now, on content id 41; url defaults to the backend's media/41.png
     * and is replaced to make the download come from another server or fail.
     */
    private fun photoMemory(share: Share, url: String = backend.url() + "media/41.png") = UserContent.builder()
        .content(Content.builder().id("41").contentAt(Calendar.getInstance()).type("facebook_uploaded_photo")
            .images(listOf(Image.builder().url(url).width(640).height(480).contentAt(0).build())).build())
        .share(share).build()

    @Test
    fun shareBarsShareOpensTheShareScreenWithTheMemory() {
        val activity = host()
        val memory = photoMemory(Share.builder().type(Share.IMAGE).build())
        val bar = UserContentShareBarBinding.inflate(LayoutInflater.from(activity), null, false)
        bar.setEventHandler(ShareBarEventHandler(activity, memory, { false }, "4 years ago", null))
        bar.setUserContentViewModel(UserContentShareBarViewModel(memory))
        // Applies the view model to the views now rather than on the next frame, so the visibility
        // check below sees the bound state.
        bar.executePendingBindings()
        assertEquals(View.VISIBLE, bar.saveButton.visibility)

        bar.shareButton.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        // The memory travels as the "user_content" parcelable extra and has to compare equal to
        // the one given.
        assertEquals(ShareActivity::class.java.name, opened.component!!.className)
        assertEquals(memory, opened.getParcelableExtra<UserContent>("user_content"))
    }

    @Test
    fun shareBarsShareOfALinkSendsTheLinkThroughAChooser() {
        val activity = host()
        val memory = photoMemory(Share.builder().type(Share.URL).url("https://timehop.example/s/41").build())
        // The listener is invoked directly, without a bound layout; any View serves as the click
        // source.
        ShareBarEventHandler(activity, memory, { false }, "4 years ago", null).shareClicked().onClick(View(activity))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the link rides in its
        // EXTRA_TEXT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://timehop.example/s/41", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A memory shared to another app: its photo is fetched and handed over, though the screen turns meanwhile. */
    @Test
    fun shareBarsShareToAnotherAppHandsThePhotoOverAfterTheScreenTurns() {
        // Background AsyncTask work is queued on a paused executor, so the download cannot run
        // until runAll(), which lets the test rotate the screen in between.
        val background = PausedExecutorService()
        ShadowPausedAsyncTask.overrideExecutor(background)
        val activity = host()
        val memory = photoMemory(Share.builder().type(Share.INTENT).build())
        ShareBarEventHandler(activity, memory, { false }, "4 years ago", null).shareClicked().onClick(View(activity))
        // Idling runs the posted fragment transaction, so the "share" fragment can be found.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("share") != null)

        // The screen turns while the photo is being fetched.
        screen!!.recreate()
        // The queued download runs only now, after recreate() has destroyed the first activity;
        // the send has to be started from the new activity in screen.
        background.runAll()

        awaitMain("the photo handed over") { shadowOf(screen!!.get() as Activity).peekNextStartedActivity() != null }
        val sent = shadowOf(screen!!.get() as Activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The stream is a file Uri, and a non-zero file length shows the bytes were written before
        // the send.
        assertTrue(File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).length() > 0)
    }

    /** A photo sent without a length (chunked, as a compressing server sends it) is handed over. */
    @Test
    fun shareBarsShareToAnotherAppHandsOverAPhotoSentWithoutALength() {
        // The same PNG bytes the backend serves, so the local server hands over a real image.
        val png = URL(backend.url() + "media/41.png").readBytes()
        // Port 0 lets the system pick a free port, read back below through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of 0 in sendResponseHeaders makes the JDK server send a chunked body with no
        // Content-Length; use closes the body, which ends the chunked stream.
        server.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(png) } }
        server.start()
        try {
            val activity = host()
            val memory = photoMemory(Share.builder().type(Share.INTENT).build(), "http://127.0.0.1:${server.address.port}/media/41.png")
            ShareBarEventHandler(activity, memory, { false }, "4 years ago", null).shareClicked().onClick(View(activity))

            awaitMain("the photo handed over") { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)
        } finally {
            // In finally, so the port is released even when an assertion fails; 0 means no wait
            // for open exchanges.
            server.stop(0)
        }
    }

    /** A photo the server does not give: the share's progress dialog closes and says so. */
    @Test
    fun shareBarsShareToAnotherAppOfAPhotoThatFailsToDownloadClosesTheDialogWithAMessage() {
        val activity = host()
        // A path the backend does not serve, so the photo download fails.
        val memory = photoMemory(Share.builder().type(Share.INTENT).build(), backend.url() + "missing/41.png")
        ShareBarEventHandler(activity, memory, { false }, "4 years ago", null).shareClicked().onClick(View(activity))

        // Polled, because the failure is reported only after the background download ends.
        awaitMain("the message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast())
        // The latest dialog is the share's progress dialog, which has to be dismissed rather than
        // left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun longPressOnAPhotoSavesItWithItsBanner() {
        val activity = host()
        val photo = ImageView(activity)
        photo.setOnLongClickListener(ImageLongClickEventHandler(activity, photoMemory(Share.builder().type(Share.IMAGE).build()), "4 years ago"))

        assertTrue(photo.performLongClick())
        val actions = ShadowDialog.getLatestDialog() as AlertDialog
        // For this memory the long-press menu holds one item, save_image.
        assertEquals(1, actions.listView.adapter.count)
        assertEquals(activity.getString(R.string.save_image), actions.listView.adapter.getItem(0))
        // Clicks position 0 with no view and id 0.
        actions.listView.performItemClick(null, 0, 0)

        // Saving counts as done once a fragment tagged with the saved_image string is shown.
        awaitMain("the confirmation") { activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.saved_image)) != null }
        // The saved file is found through the media-scanner broadcast that the save sends; last
        // takes the newest if there are several.
        val scan = shadowOf(app).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        val saved = File(scan.data!!.path!!)
        // Named from the content id with a .jpg extension, even though the source URL ends in
        // .png.
        assertEquals("41.jpg", saved.name)
        assertTrue(saved.length() > 0)
    }
}
