/*
 * Robolectric tests that open the older share, album and photo screens through the launch intents
 * their own helpers build, drive them with clicks and main-looper idling, and check the views they
 * show and the intents they start. Conversations come from JSON parsed by a Gson that hands
 * content to ConversationContentTypeAdapter. Each test that keeps an activity controller destroys
 * it in a finally block, and the test that sets a Facebook session clears it there too. The camera
 * test swaps in a shadow camera that delivers a preview frame at once, so capture can run without
 * a device.
 */
package com.timehop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.TextureView
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.facebook.Session
import com.facebook.SessionState
import com.google.gson.GsonBuilder
import com.timehop.data.api.adapter.ConversationContentTypeAdapter
import com.timehop.data.model.conversation.Conversation
import com.timehop.data.model.conversation.type.BaseConversationContent
import com.timehop.data.model.v2.Album
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.Share
import com.timehop.data.model.v2.UserContent
import com.timehop.ui.fragment.CameraCaptureFragment
import com.timehop.ui.fragment.CaptureFragment
import com.timehop.ui.viewmodel.UserContentViewModel
import com.timehop.ui.views.NormalShareLayout
import com.timehop.ui.views.PolaroidShareLayout
import com.timehop.utilities.YearColorUtil
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import screen.StandInBackendTest

/** The oldest share screens (AndroidAnnotations and Dagger 1), opened as their callers open them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldestShareScreensTest : StandInBackendTest() {
    /**
     * The application context, used for cache-dir files, launch intents and the year colour
     * lookup.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * A new Gson is built per call with the adapter registered for BaseConversationContent, so any
     * field of that declared type is read through the adapter instead of Gson's reflection.
     */
    private fun conversation(json: String): Conversation = GsonBuilder()
        .registerTypeAdapter(BaseConversationContent::class.java, ConversationContentTypeAdapter())
        .create().fromJson(json, Conversation::class.java)

    @Test
    fun instagramShareDrawsThePhotoOnItsYearsColourAndHandsTheJpegToInstagram() {
        // A 40x40 all-red PNG in the cache dir; its pixels are easy to find again in the shared
        // JPEG.
        val red = File(app.cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // years_ago 3 drives both the "3 years ago" label and the background colour checked below;
        // src is a file URI to the red PNG.
        val photo = conversation("""{"id":"c1","content":{"type":"instagram_photo","years_ago":3,"src":"${Uri.fromFile(red)}"}}""")
        // setup().visible() attaches and lays out the activity so its views have sizes before they
        // are read.
        val screen = Robolectric.buildActivity(ImageShareActivity_::class.java,
            ImageShareActivity.getInstagramLaunchIntent(app, photo)).setup().visible().get()

        assertEquals("3 years ago", screen.findViewById<TextView>(R.id.image_share_years_ago)!!.text.toString())
        val yearColour = YearColorUtil.getColorForYear(app, 3)
        // The destination image's background must be a ColorDrawable holding the colour
        // YearColorUtil gives for 3 years.
        assertEquals(yearColour, (screen.findViewById<android.view.View>(R.id.image_share_dest_image)!!.background as ColorDrawable).color)

        // The user shares once the photo is in (the progress bar goes) and has faded in.
        idleUntil { screen.findViewById<android.view.View>(R.id.image_share_loading_progressbar)!!.visibility == android.view.View.GONE }
        // Moves the paused main looper's clock on by 200 ms so posts delayed by up to that long
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        screen.findViewById<android.view.View>(R.id.image_share_button)!!.performClick()
        // Polls for up to 10 s of wall-clock time. Each pass idles the main looper so posted
        // results run, then sleeps 50 ms if nothing was started. If nothing is started in that
        // time, sent stays null and the assertNotNull below fails with its message.
        var sent: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = shadowOf(screen).nextStartedActivity
            if (sent == null) Thread.sleep(50)
        }
        assertNotNull("nothing was handed to Instagram", sent)
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        // The package pins the intent to the Instagram app.
        assertEquals("com.instagram.android", sent.`package`)
        // The stream URI's path is opened as a local file, so it must point at a file on disk.
        val jpeg = File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
        assertTrue(jpeg.name.endsWith(".jpg"))
        val shared = jpeg.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Only the red and blue channels are compared, each within 11 levels, to allow for JPEG
        // loss; green is not checked.
        fun near(pixel: Int, colour: Int) = Math.abs(Color.red(pixel) - Color.red(colour)) < 12 && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 12
        // Pixel (2, 2) lies in the margin around the photo, so it must show the year's colour.
        assertTrue("the corner is not the year's colour", near(shared.getPixel(2, 2), yearColour))
        // The whole photo, centred on that colour.
        val reds = (0 until shared.width * shared.height).filter { near(shared.getPixel(it % shared.width, it / shared.width), Color.RED) }
        val xs = reds.map { it % shared.width }
        val ys = reds.map { it / shared.width }
        assertTrue("no photo in the shared image", reds.isNotEmpty())
        // Centring check: the left margin xs.min must equal the right margin width - 1 - xs.max
        // within 2 px. For example, with width 100 and reds from x 30 to 69, both margins are 30.
        assertEquals(xs.min().toFloat(), (shared.width - 1 - xs.max()).toFloat(), 2f)
        assertEquals(ys.min().toFloat(), (shared.height - 1 - ys.max()).toFloat(), 2f)
    }

    @Test
    fun albumShowsItsPhotosAndACellOpensItsPhotoFullScreen() {
        // An album of two photo conversations; only their src strings are compared, so the images
        // themselves are not needed.
        val album = conversation("""{"id":"a1","content":{"type":"photo_album","conversations":{"count":2,"data":[
            {"id":"p1","content":{"type":"instagram_photo","src":"file:///no/1.jpg"}},
            {"id":"p2","content":{"type":"instagram_photo","src":"file:///no/2.jpg"}}]}}}""")
        // Only setup() is called. The grid is read through its adapter, not by layout.
        val controller = Robolectric.buildActivity(AlbumActivity_::class.java, AlbumActivity.getLaunchIntent(app, album)).setup()
        try {
            val grid = controller.get().findViewById<GridView>(R.id.gridview)!!
            // The adapter's items are the photos' src strings, in JSON order.
            assertEquals(listOf("file:///no/1.jpg", "file:///no/2.jpg"), (0 until grid.adapter.count).map { grid.adapter.getItem(it) })

            // Position 1 with id 1 is the second photo, and its view comes from the adapter.
            grid.performItemClick(grid.adapter.getView(1, null, grid), 1, 1)
            val opened = shadowOf(controller.get()).nextStartedActivity!!
            assertEquals(PreviewShareActivity_::class.java.name, opened.component!!.className)
            // The started preview screen gets the clicked photo's URI under M_IMAGE_URI_EXTRA.
            assertEquals(Uri.parse("file:///no/2.jpg"), opened.getParcelableExtra<Uri>(PreviewShareActivity_.M_IMAGE_URI_EXTRA))
        } finally {
            controller.pause().stop().destroy() // stops the screenshot watcher
        }
    }

    @Test
    fun instagramPhotoShowsItsCommentsThenItsLikes() {
        // The counts differ from the lists: three comments with one listed, two likes with both
        // listed.
        val photo = conversation("""{"id":"i1","content":{"type":"instagram_photo","src":"file:///no/photo.jpg",
            "comments":{"count":3,"data":[{"from":{"username":"ada"},"text":"lovely"}]},
            "likes":{"count":2,"data":[{"username":"bob"},{"username":"cy"}]}}}""")
        val controller = Robolectric.buildActivity(InstagramPhotoActivity_::class.java,
            InstagramPhotoActivity.getLaunchIntent(app, photo)).setup().visible()
        try {
            val screen = controller.get()
            // The buttons show the "count" fields, not the number of entries given.
            assertEquals("3", screen.findViewById<TextView>(R.id.instagram_comments_button)!!.text.toString())
            assertEquals("2", screen.findViewById<TextView>(R.id.instagram_likes_button)!!.text.toString())
            val pager = screen.findViewById<ViewPager>(R.id.viewpager)!!
            assertEquals(0, pager.currentItem)
            val comments = pager.getChildAt(0) as ViewGroup
            // The comments page's last child sums up the rest, count 3 minus 1 listed, giving "and
            // 2 more".
            assertEquals("and 2 more", (comments.getChildAt(comments.childCount - 1) as TextView).text.toString())

            // The likes button moves the pager to page 1 once the looper has run.
            screen.findViewById<android.view.View>(R.id.instagram_likes_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, pager.currentItem)
            // The likes page is the pager's only TextView child, and it joins the usernames with
            // ", ".
            val likes = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<TextView>().single()
            assertEquals("bob, cy", likes.text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** ShareImageActivity, opened as a memory's share button (an image share) opens it. */
    private fun openShareImage(): ActivityController<ShareImageActivity> {
        // An 8x8 PNG, matching the width and height given to the Image below.
        val photo = File(app.cacheDir, "memory.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A memory whose Share has type IMAGE; the share click of its view model opens
        // ShareImageActivity.
        val memory = UserContent.builder()
            .content(Content.builder().id("1").contentAt(Calendar.getInstance()).type("facebook_uploaded_photo").text("At the lake")
                .images(listOf(Image.builder().url(Uri.fromFile(photo).toString()).width(8).height(8).contentAt(0).build())).build())
            .share(Share.builder().type(Share.IMAGE).url("https://share.example/1").build())
            .build()
        // The album's title is what the polaroid layout shows as its title.
        val album = Album.builder().title("June 3").startAt(Calendar.getInstance().apply { add(Calendar.YEAR, -3) })
            .userContents(listOf(memory)).build()
        // A bare host activity for the view model; the intent its share click starts is recorded
        // on it.
        val day = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UserContentViewModel(day, album, memory).shareClickListener!!.onClick(null)
        // Opens the share screen with the intent the click produced. The caller owns the
        // controller and must destroy it.
        return Robolectric.buildActivity(ShareImageActivity::class.java, shadowOf(day).nextStartedActivity).setup().visible()
    }

    @Test
    fun shareImageRendersTheMemoryIntoTheChosenLayout() {
        val controller = openShareImage()
        try {
            val screen = controller.get()
            val container = screen.findViewById<ViewGroup>(R.id.share_image_share_layout_container)!!
            // The normal layout is the one shown before any layout button is pressed.
            assertTrue(container.getChildAt(0) is NormalShareLayout)

            // No idling is done here. The polaroid layout replaces child 0 within the click
            // itself.
            screen.findViewById<android.view.View>(R.id.share_layout_polaroid_button)!!.performClick()
            val polaroid = container.getChildAt(0) as PolaroidShareLayout
            // The title comes from the album's title and the caption from the content's text.
            assertEquals("June 3", polaroid.findViewById<TextView>(R.id.polaroid_title_textview)!!.text.toString())
            assertEquals("At the lake", polaroid.findViewById<TextView>(R.id.polaroid_caption_textview)!!.text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun shareImageDoneHandsTheRenderedMemoryToInstagram() {
        // An opened Facebook session is set before the screen opens, and it is cleared in the
        // finally block so later tests start without one.
        Session.setActiveSession(Session(SessionState.OPENED, "fb-token", listOf()))
        val controller = openShareImage()
        try {
            val screen = controller.get()
            shadowOf(screen).clickMenuItem(R.id.share_image_done)
            // Waits up to 10 s for the destinations fragment, tagged SHARE_DESTINATION, to exist
            // and to have its view, idling the looper and sleeping 50 ms between checks.
            var destinations: androidx.fragment.app.Fragment? = null
            val end = System.currentTimeMillis() + 10_000
            while (destinations?.view == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                destinations = screen.supportFragmentManager.findFragmentByTag(ShareImageActivity.SHARE_DESTINATION)
                if (destinations?.view == null) Thread.sleep(50)
            }
            destinations!!.requireView().findViewById<android.view.View>(R.id.share_destination_instagram)!!.performClick()

            // Unlike the photo share above, the intent must be started by the time the destination
            // click returns.
            val sent = shadowOf(screen).nextStartedActivity!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("com.instagram.android", sent.`package`)
            assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith(".jpg"))
        } finally {
            controller.pause().stop().destroy()
            Session.setActiveSession(null)
        }
    }

    /** A camera that shows its first preview frame as soon as one is asked for. */
    @Implements(Camera::class)
    class FramingCamera : ShadowCamera() {
        /**
         * Calls the callback at once with an empty frame and a null camera, so the fragment never
         * waits for a real preview frame.
         */
        @Implementation
        override fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) { callback!!.onPreviewFrame(ByteArray(0), null) }
    }

    /** The then-and-now camera of devices before Lollipop: a picture that cannot be written is reported as an error. */
    @Test
    @Config(shadows = [FramingCamera::class])
    fun thenAndNowCaptureThatCannotBeSavedReportsAnError() {
        // Registers camera 0 with a default CameraInfo so the fragment finds a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val capture = CameraCaptureFragment.newInstance(CaptureFragment.CameraDirection.BACK)
        // Collects each error code the capture reports. The other callbacks are ignored.
        val errors = mutableListOf<Int>()
        capture.setCaptureListener(object : CaptureFragment.CaptureListener {
            override fun onCameraReady() {}
            override fun onCaptureStarted() {}
            override fun onCaptureError(errorCode: Int) { errors += errorCode }
            override fun onCaptureSaved(captureFile: File) {}
        })
        // commitNow creates the fragment's view immediately, so its TextureView can be used on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, capture).commitNow()
        (capture.view as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 40, 30)
        File(host.cacheDir, "ThenAndNow").deleteRecursively() // the picture's folder is gone, so its file cannot be written

        capture.capture()
        // Exactly one error must be reported for the capture that cannot be written.
        assertEquals(1, errors.size)
    }
}
