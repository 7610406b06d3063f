/*
 * Opens the content screens one at a time under Robolectric, each with a memory or story built in
 * the test. Memories come either from the model builders or from JSON parsed by Gson with
 * AutoValueTypeAdapterFactory and snake_case field naming, and their media URLs point at the
 * backend from StandInBackendTest. Each test sets a session first so the signed-in screens build
 * their content. It stores its controller in `screen` so the @After hook tears it down and clears
 * the session. The signed-out test leaves `screen` unset and destroys its own controller.
 */
package com.timehop

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.timehop.data.api.AutoValueTypeAdapterFactory
import com.timehop.data.model.story.DayStory
import com.timehop.data.model.v2.AndroidSource
import com.timehop.data.model.v2.CalendarTypeAdapter
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.Interaction
import com.timehop.data.model.v2.InteractionItem
import com.timehop.data.model.v2.Interactions
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.data.model.v2.UserContent
import com.timehop.data.model.v2.Video
import com.timehop.databinding.SotdFriendNowBinding
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import screen.StandInBackendTest

/** The late 3.x content screens, opened as their callers open them, with a memory of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LateContentScreensTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    /**
     * A star-projected controller lets this one field hold screens of different activity classes.
     */
    private var screen: ActivityController<*>? = null

    /** The screen's end releases its player, whose threads would outlive the test. */
    @After
    fun close() {
        // Null-aware so a test that kept no controller, such as the signed-out one, skips
        // teardown.
        screen?.pause()?.stop()?.destroy()
        // Clears the session each test sets, so the next test starts signed out unless it sets one
        // itself.
        app.setSession(null, null)
    }

    @Test
    fun videoScreenPlaysTheMemorysVideoFullScreen() {
        // Each test sets the same session and user; without them the screens behave as signed out.
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        val url = backend.url() + "media/1.mp4"
        // A memory with one video whose still image is the backend's media/1.png.
        val memory = Content.builder().id("1").contentAt(Calendar.getInstance()).type("facebook_uploaded_video")
            .videos(listOf(Video.builder().url(url).image(Image.builder().url(backend.url() + "media/1.png").build()).build()))
            .build()

        // The memory travels under the "extra_data" key.
        val video = Robolectric.buildActivity(VideoActivity::class.java,
            Intent(app, VideoActivity::class.java).putExtra("extra_data", memory)).setup().also { screen = it }.get()

        assertFalse(video.isFinishing)
        // assertSame checks identity: the player holder's view must be the very first child of the
        // content frame.
        assertSame(video.videoHolder.view, video.contentFrame.getChildAt(0))
        // The URI of the player's current media item must equal the memory's video URL.
        assertEquals(url, video.videoHolder.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun thenAndNowEditorPairsTheMemorysPhotoWithOneFromTheGallery() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        val photo = Image.builder().url(backend.url() + "media/1.png").width(4).height(4).contentAt(0).build()
        val memory = UserContent.builder().content(Content.builder().id("1").contentAt(Calendar.getInstance())
            .type("facebook_uploaded_photo").images(listOf(photo)).build()).build()

        // The launch intent carries the memory and a null third argument.
        val editor = Robolectric.buildActivity(EditThenAndNowActivity::class.java,
            EditThenAndNowActivity.getLaunchIntent(app, memory, null)).setup().also { screen = it }.get()
        // Flushes pending data binding so the binding's getters reflect the memory from the
        // intent.
        editor.binding.executePendingBindings()
        assertEquals(photo, editor.binding.getThenImage())
        // Sharing stays disabled while only the then photo is set.
        assertFalse(editor.binding.buttonShare.isEnabled)

        editor.binding.eventHandler.galleryButtonClicked(null)
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery result is a content URI, which becomes the now image's URL.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/7")))
        editor.binding.executePendingBindings()

        assertEquals("content://media/7", editor.binding.getNowImage().url())
        // Once a now image is present, sharing becomes enabled.
        assertTrue(editor.binding.buttonShare.isEnabled)
    }

    /** Without a 3.x session a signed-in screen builds nothing and hands over to the sign-in (the day screen's). */
    @Test
    fun signedOutVideoScreenGoesToSignIn() {
        app.setSession(null, null)
        // As the platform does, a screen that finishes in onCreate is neither started nor resumed.
        val controller = Robolectric.buildActivity(VideoActivity::class.java, Intent(app, VideoActivity::class.java)).create()
        val video = controller.get()

        assertTrue(video.isFinishing)
        // No content is added to the frame when the session is missing.
        assertEquals(0, video.contentFrame.childCount)
        // The hand-over goes to DayActivity, the screen that handles sign-in.
        assertEquals(DayActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
        // The controller was not stored in `screen`, so it is destroyed here.
        controller.destroy()
    }

    /** The day's timestamp tap opens a memory's details: its likes on one row, then a row a comment. */
    @Test
    fun interactionsScreenShowsTheMemorysLikesAndComments() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        // Likes are given null text and comments carry theirs, which separates the two kinds of
        // row.
        fun item(name: String, text: String?) = InteractionItem.builder().displayName(name).text(text).build()
        val memory = Content.builder().id("1").contentAt(Calendar.getInstance()).type("facebook_status")
            .source(AndroidSource.facebook)
            .interactions(Interactions.builder()
                .likes(Interaction.builder().count(2).items(listOf(item("Ann", null), item("Bo", null))).build())
                .comments(Interaction.builder().count(2).items(listOf(item("Ann", "nice"), item("Bo", "so long ago"))).build())
                .build())
            .build()

        // The colour literals exceed Int's range, so Kotlin reads them as Long; toInt keeps the
        // same 32 ARGB bits as an Int.
        val details = Robolectric.buildActivity(InteractionsActivity::class.java,
            InteractionsActivity.getLaunchIntent(app, memory, 0xff112233.toInt(), 0xff445566.toInt())).setup().also { screen = it }.get()
        val rows = details.findViewById<android.support.v7.widget.RecyclerView>(R.id.recycler_view)!!
        // A fixed 480×1600 measure and layout make the list create its rows, so childCount and
        // getChildAt see them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)

        // Only TextView rows are read: the likes row joins the names with ", ", and each comment
        // row is a name, a space and the comment text.
        val texts = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("Ann, Bo", "Ann nice", "Bo so long ago"), texts)
        // The button's label follows the memory's source, here facebook.
        assertEquals("View on facebook", details.findViewById<TextView>(R.id.view_on_button)!!.text.toString())
    }

    /** The day's story row opens its share screen: a collage of the story's photos, its caption, a picker of grids. */
    @Test
    fun storyShareScreenEditsTheStorysCollage() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        // Four photo objects, each 4×4, pointing at media/1.png through media/4.png on the
        // backend.
        val photos = (1..4).joinToString(",") { """{"image":{"url":"${backend.url()}media/$it.png","width":4,"height":4}}""" }
        // Lower-case-with-underscores naming maps JSON keys such as banner_title onto their
        // camel-case properties; the AutoValue factory lets Gson build the immutable models.
        val story = GsonBuilder().registerTypeAdapterFactory(AutoValueTypeAdapterFactory())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson("""{"variant":"Collage","collage":{"banner_title":"2014","caption":"Good times","photos":[$photos]}}""",
                DayStory::class.java)

        val share = Robolectric.buildActivity(ShareSotdActivity::class.java,
            ShareSotdActivity.createIntent(app, story)).setup().also { screen = it }.get()
        // Idling runs work the screen posted during setup before anything is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.collage_title), share.binding.title.text.toString())
        val collage = share.findViewById<com.timehop.ui.views.CollageView>(R.id.collage)!!
        assertEquals("Good times", share.findViewById<TextView>(R.id.txt_subtitle)!!.text.toString())
        val grids = share.findViewById<android.widget.RadioGroup>(R.id.layout_group)!!
        // The grid picker's button at the collage's selected layout index must be the checked one.
        assertTrue((grids.getChildAt(collage.selectedLayoutIndex) as RadioButton).isChecked)

        // A tap on a photo of the collage opens the picker of the story's photos.
        collage.onImageClickSubject.onNext(0)
        // Tapping photo 0 shows the bottom sheet, whose grid lists all four of the story's photos.
        assertEquals(View.VISIBLE, share.binding.bottomSheet.visibility)
        assertEquals(4, share.binding.photoGrid.adapter!!.itemCount)
    }

    /** The collage given the photos of another story shows those, under one banner. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun storyCollageGivenOtherPhotosShowsThoseUnderOneBanner() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        // Writes a 40×40 all-red PNG into the cache directory, so its colour is known exactly.
        val red = File(app.cacheDir, "collage-red.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Builds a collage story around the given URLs with the same Gson setup as the share
        // screen's story.
        fun story(urls: List<String>) = GsonBuilder().registerTypeAdapterFactory(AutoValueTypeAdapterFactory())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson("""{"variant":"Collage","collage":{"banner_title":"2014","caption":"Good times","photos":[${
                urls.joinToString(",") { """{"image":{"url":"$it","width":4,"height":4}}""" }}]}}""", DayStory::class.java)
        val share = Robolectric.buildActivity(ShareSotdActivity::class.java,
            ShareSotdActivity.createIntent(app, story((1..4).map { "${backend.url()}media/$it.png" }))).setup().also { screen = it }.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val collage = share.findViewById<com.timehop.ui.views.CollageView>(R.id.collage)!!

        // The replacement photos are four file URIs for the red PNG.
        collage.setImages(story(List(4) { Uri.fromFile(red).toString() }).collage.photos())

        // The grid and one banner; the first cell shows the new (red) photo.
        assertEquals(2, collage.childCount)
        // The first cell is the first child of the grid group.
        val cell = (collage.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView
        // Draws the cell's drawable scaled into an 8×8 bitmap and reads its centre pixel; returns
        // null while the cell has no drawable yet.
        fun centre(): Int? = cell.drawable?.let { d ->
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).also { b ->
                d.setBounds(0, 0, 8, 8)
                d.draw(Canvas(b))
            }.getPixel(4, 4)
        }
        // Waits until the image has loaded before the colour is compared.
        idleUntil { centre() != null }
        assertEquals(Color.RED, centre())
    }

    /** A friend-then-and-now story: the two photos side by side, and another photo of the friend shows its own year. */
    @Test
    fun storyShareScreenRerollsTheFriendsPhoto() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        // Every photo is tagged with the friend's source_id "2", and content_at carries the
        // photo's time as epoch seconds.
        fun photo(n: Int, at: Long) = """{"image":{"url":"${backend.url()}media/$n.png","width":4,"height":4},"content_at":$at,
            "tags":[{"source_id":"2","name":"Bo Li","x":0.5,"y":0.5}]}"""
        // The Calendar adapter parses content_at into the Calendar fields the story models hold.
        val story = GsonBuilder().registerTypeAdapterFactory(AutoValueTypeAdapterFactory())
            .registerTypeHierarchyAdapter(Calendar::class.java, CalendarTypeAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson("""{"variant":"Fren and Now","friend_nows":{"title":"You and Bo",
                "friend_user":{"full_name":"Bo Li","source_id":"2"},"user":{"full_name":"Cy","source_id":"1"},
                "default_layout":"vertical","user_photo":${photo(1, 1404000000)},
                "friend_now_photos":[${photo(2, 1404000000)},${photo(3, 1560000000)}]}}""", DayStory::class.java)

        val share = Robolectric.buildActivity(ShareSotdActivity::class.java,
            ShareSotdActivity.createIntent(app, story)).setup().also { screen = it }.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.friend_now_share_title), share.binding.title.text.toString())
        val rotating = share.findViewById<LinearLayout>(R.id.rotate_layout)!!
        // The rotating layout is horizontal, so then and now sit side by side.
        assertEquals(LinearLayout.HORIZONTAL, rotating.orientation)
        val friendNow = DataBindingUtil.findBinding<SotdFriendNowBinding>(rotating)!!
        // The now banner stays hidden until another photo of the friend is chosen.
        assertEquals(View.GONE, friendNow.txtNowBanner.visibility)

        // The reroll moves to the friend's other photo, whose content_at gives the year the banner
        // must show.
        share.findViewById<View>(R.id.btn_reroll)!!.performClick()
        assertEquals(View.VISIBLE, friendNow.txtNowBanner.visibility)
        assertEquals("2019", friendNow.txtNowBanner.text.toString())
    }

    /** A selfie-then-and-now story: a tap on another "now" thumbnail shows that selfie beside the "then" one. */
    @Test
    fun storyShareScreenPicksTheNowSelfie() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        // Each face has a box inside a 4×4 image, plus an image and a thumbnail pointing at the
        // same media file.
        fun face(n: Int, at: Long) = """{"face":{"x":1,"y":1,"width":2,"height":2},"image_width":4,"image_height":4,
            "image":{"url":"${backend.url()}media/$n.png","width":4,"height":4},
            "thumbnail":{"url":"${backend.url()}media/$n.png","width":4,"height":4},"content_at":$at}"""
        val story = GsonBuilder().registerTypeAdapterFactory(AutoValueTypeAdapterFactory())
            .registerTypeHierarchyAdapter(Calendar::class.java, CalendarTypeAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson("""{"variant":"Selfie TN","selfie":{"title":"You then and now","subtitle":"Then",
                "then":${face(1, 1404000000)},"now":[${face(2, 1560000000)},${face(3, 1561000000)}]}}""",
                DayStory::class.java)

        val share = Robolectric.buildActivity(ShareSotdActivity::class.java,
            ShareSotdActivity.createIntent(app, story)).setup().also { screen = it }.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("You then and now", share.binding.title.text.toString())
        val thumbnails = share.findViewById<android.widget.RadioGroup>(R.id.thumbnails)!!
        // One thumbnail for each "now" selfie in the story, here two.
        assertEquals(2, thumbnails.childCount)
        val nows = share.findViewById<android.widget.ViewSwitcher>(R.id.now_switcher)!!
        // The switcher starts on the first "now" selfie.
        assertEquals(0, nows.displayedChild)

        (thumbnails.getChildAt(1) as RadioButton).isChecked = true
        // Checking the second thumbnail switches the now view to the second selfie.
        assertEquals(1, nows.displayedChild)
    }
}
