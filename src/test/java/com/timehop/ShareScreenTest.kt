package com.timehop

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.model.v2.Album
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.Prefill
import com.timehop.data.model.v2.Share
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.data.model.v2.UserContent
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.timehop.ui.fragment.PhotoPickerFragment
import com.timehop.ui.fragment.ShareSheetFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import screen.StandInBackendTest

/** The share screen (frame or collage of a memory), opened as its callers open it, with memories of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareScreenTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private var screen: ActivityController<ShareActivity>? = null

    /** A user of the stand-in (signed up with a Facebook token), so that the day's issue can be fetched. */
    @Before
    fun signIn() {
        facebookSignIn(app, "share-${System.nanoTime()}", "cy@mail.example")
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        app.setSession(null, null)
    }

    private fun photo(id: Int) = Image.builder().url(backend.url() + "media/$id.png").width(640).height(480).contentAt(0).build()

    private fun photoMemory(id: Int) = UserContent.builder()
        .content(Content.builder().id("$id").contentAt(Calendar.getInstance()).type("facebook_uploaded_photo")
            .images(listOf(photo(id))).build())
        .share(Share.builder().type(Share.IMAGE).prefill(hashMapOf("default" to Prefill.builder().text("Then").build())).build())
        .build()

    private fun open(memory: UserContent): ShareActivity =
        Robolectric.buildActivity(ShareActivity::class.java, ShareActivity.createIntent(app, memory))
            .setup().also { screen = it }.get()

    /** As the base's, but the looper's clock moves on 20 ms a turn. */
    override fun awaitMain(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun photoIsFramedAloneAndSharedAsTheRenderedCollage() {
        val share = open(photoMemory(101))
        // The day's issue (the stand-in's) offers its photos to the picker.
        awaitMain("the issue's photos") { share.orderedUris.isNotEmpty() }

        assertFalse(share.isFinishing)
        assertSame(share.collageView, share.binding.previewContainer.getChildAt(0))
        assertEquals(Uri.parse(photo(101).url()), share.collageView.at(0).imageUri)
        assertTrue(share.binding.shareButton.isEnabled)
        assertSame(share.frameAdapter, share.binding.optionsList.adapter)

        // Share opens the share sheet; its More hands the rendered collage on.
        share.binding.shareButton.performClick()
        val icons = {
            (share.supportFragmentManager.findFragmentByTag("share_dialog") as ShareSheetFragment?)
                ?.dialog?.findViewById<ViewGroup>(R.id.share_layout)
        }
        awaitMain("the share sheet") { icons()?.getChildAt(4)?.hasOnClickListeners() == true }
        icons()!!.getChildAt(4).performClick()
        var sent: Intent? = null
        awaitMain("the share") { shadowOf(share).nextStartedActivity?.also { sent = it } != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("Then", sent!!.getStringExtra(Intent.EXTRA_TEXT))
        val file = (sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!.path!!
        assertTrue(java.io.File(file).length() > 0)
        assertTrue(share.shareEnabled.get())
    }

    /** An album starts on the collage tab, in the largest layout its photos fill (layouts in order of cells: 1, 3, 3, 4, 4, 5...). */
    @Test
    fun albumOpensInTheLastLayoutItsPhotosFill() {
        val photos = (101..103).map { photoMemory(it) }
        val album = UserContent.builder().content(Content.builder().id("9").contentAt(Calendar.getInstance()).type("album")
            .album(Album.builder().title("Day").userContents(photos).build()).build()).build()

        val share = open(album)
        awaitMain("the collage tab") { share.binding.optionsList.adapter === share.collageAdapter }

        assertEquals(1, share.binding.tabs.selectedTabPosition)
        assertEquals(2, share.collageAdapter.selectedIndex)
        assertEquals("3", share.collageAdapter.collageLabel)
        assertEquals((101..103).map { Uri.parse(photo(it).url()) }, (0..2).map { share.collageView.at(it).imageUri })
        // The picker offers the album's photos first, then the day's issue's.
        awaitMain("the issue's photos") { share.orderedUris.size > 3 }
        assertEquals((101..103).map { Uri.parse(photo(it).url()) }, share.orderedUris.take(3))

        // Share waits for every cell's photo; choosing a grid of more cells than photos holds it back.
        awaitMain("the album's photos") { share.binding.shareButton.isEnabled }
        awaitMain("the grids") { share.binding.optionsList.findViewHolderForAdapterPosition(3) != null }
        // Tapping the chosen grid again only cycles its cells' borders (its cycle mark turns).
        share.binding.optionsList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, share.collageAdapter.selectedIndex)
        assertTrue(share.binding.shareButton.isEnabled)
        share.binding.optionsList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(3, share.collageAdapter.selectedIndex)
        assertEquals("4", share.collageAdapter.collageLabel)
        assertFalse(share.binding.shareButton.isEnabled)
    }

    /** An album's memory without photos (a text post) adds none: the album opens with the others' photos. */
    @Test
    fun albumMemoryWithoutPhotosAddsNone() {
        val text = UserContent.builder()
            .content(Content.builder().id("7").contentAt(Calendar.getInstance()).type("text_post").text("Boxes everywhere").build())
            .build()
        val album = UserContent.builder().content(Content.builder().id("9").contentAt(Calendar.getInstance()).type("album")
            .album(Album.builder().title("Day").userContents(listOf(text, photoMemory(101))).build()).build()).build()

        val share = open(album)

        assertEquals(Uri.parse(photo(101).url()), share.collageView.at(0).imageUri)
        assertEquals(0, share.collageAdapter.selectedIndex)
    }

    /** An album with fewer photos than the first grid has cells (here none) opens in that grid, its cells left empty. */
    @Test
    fun albumWithoutPhotosOpensInTheFirstGrid() {
        val album = UserContent.builder().content(Content.builder().id("9").contentAt(Calendar.getInstance()).type("album")
            .album(Album.builder().title("Day").userContents(emptyList()).build()).build()).build()

        val share = open(album)
        awaitMain("the collage tab") { share.binding.optionsList.adapter === share.collageAdapter }

        assertEquals(0, share.collageAdapter.selectedIndex)
        assertFalse(share.binding.shareButton.isEnabled)
    }

    /** A tapped cell opens the photo picker (the album's photos, then the issue's); the pick goes into that cell. */
    @Test
    fun tappedCellTakesThePhotoPickedForIt() {
        val album = UserContent.builder().content(Content.builder().id("9").contentAt(Calendar.getInstance()).type("album")
            .album(Album.builder().title("Day").userContents((101..103).map { photoMemory(it) }).build()).build()).build()
        val share = open(album)
        awaitMain("the issue's photos") { share.orderedUris.size > 3 }
        val cell = share.collageView.at(1)

        share.collageView.imageTappedSubject.onNext(cell)
        awaitMain("the picker") { share.supportFragmentManager.findFragmentByTag("photo_picker_fragment") != null }
        val picker = share.supportFragmentManager.findFragmentByTag("photo_picker_fragment") as PhotoPickerFragment
        val grid = { picker.dialog?.findViewById<RecyclerView>(R.id.list) }
        awaitMain("the picker's grid") { grid()?.findViewHolderForAdapterPosition(3) != null }
        assertEquals(share.orderedUris.size, grid()!!.adapter!!.itemCount)
        grid()!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        awaitMain("the picker closing") { share.supportFragmentManager.findFragmentByTag("photo_picker_fragment") == null }

        assertEquals(share.orderedUris.elementAt(3), cell.imageUri)
    }

    /** The issue's photos join the picker's set on the main thread, where the picker reads it, not on the thread that fetched them. */
    @Test
    fun issuePhotosJoinThePickerSetOnTheMainThread() {
        // The io work is held, then run here: the fetched photos must still wait for the main looper.
        val io = TestScheduler()
        RxJavaHooks.setOnIOScheduler { io }
        val share = try {
            open(photoMemory(101)).also {
                io.triggerActions()
                assertTrue(it.orderedUris.isEmpty())
            }
        } finally {
            RxJavaHooks.setOnIOScheduler(null)
        }
        awaitMain("the issue's photos") { share.orderedUris.isNotEmpty() }
    }

    /** An issue that cannot be fetched (the session was ended elsewhere) leaves the screen with the memory's photo, without the issue's. */
    @Test
    fun failedIssueRequestLeavesTheScreenRunning() {
        app.setSession(TimehopSession.builder().userId(1).authToken("ended").build(), TimehopUser.builder().userId(1).email("cy@mail.example").build())
        val io = TestScheduler()
        RxJavaHooks.setOnIOScheduler { io }
        val share = try {
            open(photoMemory(101)).also { io.triggerActions() }
        } finally {
            RxJavaHooks.setOnIOScheduler(null)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(share.orderedUris.isEmpty())
        assertEquals(Uri.parse(photo(101).url()), share.collageView.at(0).imageUri)
    }

    /** A memory without a photo is shown as a picture of its text, alone: the collage tab is dimmed. */
    @Test
    fun textMemoryIsSharedAsAPictureOfItsText() {
        val text = UserContent.builder()
            .content(Content.builder().id("7").contentAt(Calendar.getInstance()).type("text_post").text("Boxes everywhere").build())
            .build()

        val share = open(text)
        awaitMain("the issue's photos") { share.orderedUris.isNotEmpty() }

        assertNotNull(share.collageView.at(0).drawable)
        assertEquals(0.2f, share.binding.tabs.getTabAt(1)!!.customView!!.alpha)
        assertTrue(share.binding.shareButton.isEnabled)
    }
}
