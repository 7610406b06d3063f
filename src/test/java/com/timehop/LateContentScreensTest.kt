package com.timehop

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.timehop.data.model.v2.AndroidSource
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Image
import com.timehop.data.model.v2.Interaction
import com.timehop.data.model.v2.InteractionItem
import com.timehop.data.model.v2.Interactions
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.data.model.v2.UserContent
import com.timehop.data.model.v2.Video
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
import screen.StandInBackendTest

/** The late 3.x content screens, opened as their callers open them, with a memory of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LateContentScreensTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private var screen: ActivityController<*>? = null

    /** The screen's end releases its player, whose threads would outlive the test. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        app.setSession(null, null)
    }

    @Test
    fun videoScreenPlaysTheMemorysVideoFullScreen() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        val url = backend.url() + "media/1.mp4"
        val memory = Content.builder().id("1").contentAt(Calendar.getInstance()).type("facebook_uploaded_video")
            .videos(listOf(Video.builder().url(url).image(Image.builder().url(backend.url() + "media/1.png").build()).build()))
            .build()

        val video = Robolectric.buildActivity(VideoActivity::class.java,
            Intent(app, VideoActivity::class.java).putExtra("extra_data", memory)).setup().also { screen = it }.get()

        assertFalse(video.isFinishing)
        assertSame(video.videoHolder.view, video.contentFrame.getChildAt(0))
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

        val editor = Robolectric.buildActivity(EditThenAndNowActivity::class.java,
            EditThenAndNowActivity.getLaunchIntent(app, memory, null)).setup().also { screen = it }.get()
        editor.binding.executePendingBindings()
        assertEquals(photo, editor.binding.getThenImage())
        assertFalse(editor.binding.buttonShare.isEnabled)

        editor.binding.eventHandler.galleryButtonClicked(null)
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/7")))
        editor.binding.executePendingBindings()

        assertEquals("content://media/7", editor.binding.getNowImage().url())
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
        assertEquals(0, video.contentFrame.childCount)
        assertEquals(DayActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
        controller.destroy()
    }

    /** The day's timestamp tap opens a memory's details: its likes on one row, then a row a comment. */
    @Test
    fun interactionsScreenShowsTheMemorysLikesAndComments() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        fun item(name: String, text: String?) = InteractionItem.builder().displayName(name).text(text).build()
        val memory = Content.builder().id("1").contentAt(Calendar.getInstance()).type("facebook_status")
            .source(AndroidSource.facebook)
            .interactions(Interactions.builder()
                .likes(Interaction.builder().count(2).items(listOf(item("Ann", null), item("Bo", null))).build())
                .comments(Interaction.builder().count(2).items(listOf(item("Ann", "nice"), item("Bo", "so long ago"))).build())
                .build())
            .build()

        val details = Robolectric.buildActivity(InteractionsActivity::class.java,
            InteractionsActivity.getLaunchIntent(app, memory, 0xff112233.toInt(), 0xff445566.toInt())).setup().also { screen = it }.get()
        val rows = details.findViewById<android.support.v7.widget.RecyclerView>(R.id.recycler_view)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)

        val texts = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("Ann, Bo", "Ann nice", "Bo so long ago"), texts)
        assertEquals("View on facebook", details.findViewById<TextView>(R.id.view_on_button)!!.text.toString())
    }
}
