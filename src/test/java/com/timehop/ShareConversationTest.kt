/*
 * Robolectric tests of ShareConversationActivity, opened on a conversation that Gson reads through
 * the conversation content adapter, with a Facebook session opened before launch and cleared after
 * each test. One test polls the main looper, tapping the preview until a PreviewShareActivity_
 * start appears, then checks that the file behind its image Uri decodes as a bitmap. The other
 * gives the screen one Twitter service, turns its switch on, confirms the dialog and expects the
 * WebView screen on the service's connect URL.
 */
package com.timehop

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.facebook.Session
import com.facebook.SessionState
import com.google.gson.GsonBuilder
import com.timehop.data.api.adapter.ConversationContentTypeAdapter
import com.timehop.data.model.Service
import com.timehop.data.model.conversation.Conversation
import com.timehop.data.model.conversation.type.BaseConversationContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import screen.StandInBackendTest
import java.io.File

/** The oldest conversation share screen, against the stand-in backend, as a conversation's share opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareConversationTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * The active session is static, so it is cleared here to keep one test's opened session out of
     * the next.
     */
    @After
    fun noFacebook() = Session.setActiveSession(null)

    private fun open(): ShareConversationActivity {
        // Set before the activity is built so the screen finds an opened session holding
        // publish_actions when it is created.
        Session.setActiveSession(Session(SessionState.OPENED, "fb-token", listOf("publish_actions")))
        // The adapter registered for BaseConversationContent reads the nested content object,
        // which carries its type in its "type" field.
        val conversation = GsonBuilder()
            .registerTypeAdapter(BaseConversationContent::class.java, ConversationContentTypeAdapter())
            .create().fromJson("""{"id":"c9","content":{"type":"instagram_photo","years_ago":2}}""", Conversation::class.java)
        return Robolectric.buildActivity(ShareConversationActivity::class.java,
            ShareConversationActivity.getLaunchIntent(app, conversation)).setup().get()
    }

    @Test
    fun theDownloadedPreviewOpensFullScreen() {
        val screen = open()

        val preview = screen.findViewById<View>(R.id.conversation_preview_imageview)!!
        // Polling is bounded at 10 seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        var opened: android.content.Intent? = null
        while (opened == null && System.currentTimeMillis() < end) {
            // Runs the work posted to the main looper, so a finished download can reach the screen
            // before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
            preview.performClick() // nothing opens until the preview is downloaded
            opened = shadowOf(screen).nextStartedActivity
            if (opened == null) Thread.sleep(50)
        }
        assertNotNull("the preview never opened", opened)
        assertEquals(PreviewShareActivity_::class.java.name, opened!!.component!!.className)
        val file = File(opened.getParcelableExtra<Uri>(PreviewShareActivity_.M_IMAGE_URI_EXTRA)!!.path!!)
        val bytes = file.readBytes()
        // decodeByteArray returns null when the bytes are not a decodable image.
        assertTrue("the preview file holds no image", BitmapFactory.decodeByteArray(bytes, 0, bytes.size) != null)
    }

    @Test
    fun turningOnTwitterWhileDisconnectedAsksToConnectItAndOpensItsConnectPage() {
        val screen = open()
        // The services are set after setup, so the switch change below sees only this one service.
        screen.mServiceDataSource.setServices(listOf(Service("twitter", "Twitter", "https://timehop.com/connect/twitter")))
        screen.findViewById<CompoundButton>(R.id.twitter_switch)!!.isChecked = true
        // Runs the switch's listener so the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://timehop.com/connect/twitter", opened.getStringExtra("source"))
    }
}
