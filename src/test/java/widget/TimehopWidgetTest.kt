/*
 * Renders the widget through Glance into RemoteViews, applies them into real views under a
 * FrameLayout, and gathers every text shown. With no session, the only text must be the sign-in
 * string, even when the stored state holds a daily photo.
 */
package widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.data.WidgetState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Pending until com.timehop.TimehopApplication and di.AppComponent are in the build.
@RunWith(RobolectricTestRunner::class)
class TimehopWidgetTest {
    /**
     * Depth-first, so texts come in layout order; a view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun loggedOutShowsSignInWhateverIsStored() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A fresh install has no session; the stored state asks for the day's photo.
        WidgetStateSerializer.getDataStore(context, "").updateData {
            // A Daily state is stored so the test shows that it is ignored while signed out.
            WidgetState.Daily(2, "https://img.example/a.jpg", "2026-12-15")
        }
        // compose renders the widget to RemoteViews; apply inflates them into views under the
        // FrameLayout.
        val views = TimehopWidget().compose(context).apply(context, FrameLayout(context))
        assertEquals(listOf(context.getString(R.string.widget_sign_in)), texts(views))
    }
}
