package com.timehop

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.timehop.data.api.adapter.ConversationContentTypeAdapter
import com.timehop.data.model.conversation.Conversation
import com.timehop.data.model.conversation.type.BaseConversationContent
import com.timehop.utilities.YearColorUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The oldest share screens (AndroidAnnotations and Dagger 1), opened as their callers open them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldestShareScreensTest {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun conversation(json: String): Conversation = GsonBuilder()
        .registerTypeAdapter(BaseConversationContent::class.java, ConversationContentTypeAdapter())
        .create().fromJson(json, Conversation::class.java)

    @Test
    fun instagramShareDrawsThePhotoOnItsYearsColourAndHandsTheJpegToInstagram() {
        val photo = conversation("""{"id":"c1","content":{"type":"instagram_photo","years_ago":3,"src":"file:///no/photo.jpg"}}""")
        val screen = Robolectric.buildActivity(ImageShareActivity_::class.java,
            ImageShareActivity.getInstagramLaunchIntent(app, photo)).setup().visible().get()

        assertEquals("3 years ago", screen.findViewById<TextView>(R.id.image_share_years_ago)!!.text.toString())
        val yearColour = YearColorUtil.getColorForYear(app, 3)
        assertEquals(yearColour, (screen.findViewById<android.view.View>(R.id.image_share_dest_image)!!.background as ColorDrawable).color)

        screen.findViewById<android.view.View>(R.id.image_share_button)!!.performClick()
        var sent: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = shadowOf(screen).nextStartedActivity
            if (sent == null) Thread.sleep(50)
        }
        assertNotNull("nothing was handed to Instagram", sent)
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("com.instagram.android", sent.`package`)
        val jpeg = File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!)
        assertTrue(jpeg.name.endsWith(".jpg"))
        val pixel = jpeg.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(2, 2)
        assertTrue("corner ${Integer.toHexString(pixel)} is not the year's colour",
            Math.abs(Color.red(pixel) - Color.red(yearColour)) < 12 && Math.abs(Color.blue(pixel) - Color.blue(yearColour)) < 12)
    }
}
