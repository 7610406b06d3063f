/*
 * Robolectric tests of the photo viewer. Before each test a fresh user is signed in; each viewer
 * test then adds a memory to the backend for today's date four years back and opens
 * ViewPhotosActivity from the intent its start helper fires on an AboutActivity host. The viewer
 * and host controllers live in fields so close() can destroy whichever were built and clear the
 * session. The album tests instead check routing from an album row binding and from
 * ContentViewModel, without opening the viewer.
 */
package com.timehop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.model.v2.Album
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.UserContent
import com.timehop.databinding.UserContentAlbumRowBinding
import com.timehop.ui.activity.AboutActivity
import com.timehop.ui.eventhandler.AlbumRowEventHandler
import com.timehop.ui.fragment.ViewPhotoFragment
import com.timehop.ui.viewmodel.AlbumRowViewModel
import com.timehop.ui.viewmodel.ContentViewModel
import com.timehop.utilities.TimeConversionUtil
import java.io.File
import java.time.LocalDate
import java.util.Calendar
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import screen.StandInBackendTest

/** The photo viewer, opened as the day's rows open it, on a photo memory of the stand-in's day. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest : StandInBackendTest() {
    /**
     * The application context, used for signing in, the launch host and broadcast checks.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    /**
     * Each controller stays null unless the test built it, and close() skips the null ones.
     */
    private var screen: ActivityController<ViewPhotosActivity>? = null
    private var day: ActivityController<AboutActivity>? = null

    /** A signed-in screen the viewer is opened from, as the day's rows open it from theirs. */
    private fun from(): AboutActivity = Robolectric.buildActivity(AboutActivity::class.java).setup().also { day = it }.get()

    /** A user of the stand-in (signed up with a Facebook token), so that the day's issue can be fetched. */
    @Before
    fun signIn() {
        // The nanoTime suffix gives each test its own user on the backend.
        facebookSignIn(app, "photos-${System.nanoTime()}", "cy@mail.example")
    }

    @After
    fun close() {
        // The viewer is torn down before the host that started it, then the app session is
        // cleared.
        screen?.pause()?.stop()?.destroy()
        day?.pause()?.stop()?.destroy()
        app.setSession(null, null)
    }

    /** A photo memory on the day the app asks for (the day turns at 5 am), and the viewer opened on it. */
    private fun openOnAPhotoMemory(): Pair<ViewPhotosActivity, String> {
        // Today's hash is read as yyyyMMdd; the memory is placed four years before it, to match
        // the "4 years ago" passed to start.
        val day = LocalDate.parse(TimeConversionUtil.getTodaysHash(), DateTimeFormatter.BASIC_ISO_DATE)
        val memory = backend.addMemory(day.minusYears(4), "photo", "Harbour at dusk", "camera_roll")
        val from = from()
        ViewPhotosActivity.start(from, memory.id(), "4 years ago")
        // The viewer is built from the exact intent start fired on the host.
        val viewer = Robolectric.buildActivity(ViewPhotosActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup().also { screen = it }.get()
        // Waits until the pager's adapter has at least one page.
        awaitMain("the memory's photos") { viewer.viewPager.adapter!!.count > 0 }
        return viewer to memory.id()
    }

    /**
     * Opens the action dialog, finds the item whose text equals the given string resource, and
     * clicks it. If the text is missing, indexOf gives -1.
     */
    private fun chooseAction(viewer: ViewPhotosActivity, title: Int) {
        viewer.binding.actionButton.performClick()
        val actions = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until actions.listView.adapter.count).map { actions.listView.adapter.getItem(it) }
        actions.listView.performItemClick(null, items.indexOf(viewer.getString(title)), 0)
    }

    @Test
    fun viewerPagesTheMemorysPhotosAndSavesTheShownOne() {
        val (viewer, id) = openOnAPhotoMemory()

        assertFalse(viewer.isFinishing)
        // One page, since the memory has one photo.
        assertEquals(1, viewer.viewPager.adapter!!.count)
        awaitMain("the photo's page") { viewer.supportFragmentManager.fragments.any { it is ViewPhotoFragment } }
        val page = viewer.supportFragmentManager.fragments.first { it is ViewPhotoFragment }
        // The page's "src" argument is the backend's media URL for the memory id, as a .png.
        assertEquals(backend.url() + "media/$id.png", page.requireArguments().getParcelable<Image>("src")!!.url())

        chooseAction(viewer, R.string.save_image)
        // The confirmation is a fragment tagged with the saved_image string.
        awaitMain("the confirmation") { viewer.supportFragmentManager.findFragmentByTag(viewer.getString(R.string.saved_image)) != null }
        // The last media-scan broadcast names the saved file: it must be "<id>.jpg" and not empty.
        val scan = shadowOf(app).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals("$id.jpg", File(scan.data!!.path!!).name)
        assertTrue(File(scan.data!!.path!!).length() > 0)
    }

    @Test
    fun viewersPostOpensTheShareScreenOnTheShownPhoto() {
        val (viewer, id) = openOnAPhotoMemory()

        chooseAction(viewer, R.string.post_action)

        val opened = shadowOf(viewer).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, opened.component!!.className)
        // ShareActivity gets the memory under "user_content" and the shown image under
        // "user_image".
        assertEquals(id, opened.getParcelableExtra<UserContent>("user_content")!!.content().id())
        assertEquals(backend.url() + "media/$id.png", opened.getParcelableExtra<Image>("user_image")!!.url())
    }

    @Test
    fun albumRowsPhotoTapOpensTheViewerAtThatPhotoOfTheAlbum() {
        val from = from()
        val photos = (1..5).map { Image.builder().url(backend.url() + "media/$it.png").width(640).height(480).contentAt(0).build() }
        val album = UserContent.builder().content(Content.builder().id("77").contentAt(Calendar.getInstance())
            .type("facebook_album").images(photos).build()).build()
        // The album's second row (index 1) over five photos.
        val secondRow = AlbumRowViewModel(album, 1)
        val row = UserContentAlbumRowBinding.inflate(LayoutInflater.from(from), null, false)
        row.setViewModel(secondRow)
        row.setEventHandler(AlbumRowEventHandler(from, album, "4 years ago", secondRow))
        row.executePendingBindings()

        (row.root as ViewGroup).getChildAt(1).performClick()
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(ViewPhotosActivity::class.java.name, opened.component!!.className)
        // The extras are the album's content id and the photo's place in the album. The numbers
        // fit three places per row: row 1, place 1 gives 1 × 3 + 1 = 4, and row 1, place 2 would
        // be index 5, past the last photo (index 4).
        assertEquals("77", opened.getStringExtra("content_id"))
        assertEquals(4, opened.getIntExtra("start_position", -1))

        // The row's third place has no photo (the album holds five): its tap opens nothing.
        (row.root as ViewGroup).getChildAt(2).performClick()
        // Null means the empty place started no activity.
        assertNull(shadowOf(from).nextStartedActivity)
    }

    /** An album memory holding a status beside its photos still shows its photos as album rows. */
    @Test
    fun anAlbumWithAStatusAmongItsPhotosShowsItsPhotos() {
        // Two photo memories with ids 81 and 82, each holding one image.
        val photos = (1..2).map { UserContent.builder().content(Content.builder().id("8$it").contentAt(Calendar.getInstance())
            .type("facebook_uploaded_photo").images(listOf(Image.builder().url(backend.url() + "media/$it.png").width(640).height(480).contentAt(0).build())).build()).build() }
        val status = UserContent.builder().content(Content.builder().id("83").contentAt(Calendar.getInstance()).type("facebook_status").text("hi").build()).build()
        val album = UserContent.builder().content(Content.builder().id("80").contentAt(Calendar.getInstance()).type("album")
            .album(Album.builder().userContents(listOf(photos[0], status, photos[1])).build()).build()).build()
        // The album lists photo, status, photo. galleryImages keeps the photos' images in order
        // and leaves out the status, which has none.
        val vm = ContentViewModel(album)
        assertEquals(View.VISIBLE, vm.albumVisibility)
        assertEquals(listOf(backend.url() + "media/1.png", backend.url() + "media/2.png"), vm.galleryImages.map { it.url() })
    }
}
