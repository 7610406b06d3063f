/*
 * Checks that the default error state and the phone-verification errors resolve to string
 * resources with the expected English text, and that a layout inflates through R with its root's
 * id.
 */
package ui.theme

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.timehop.R
import com.timehop.api.PhoneVerificationError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiStateResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultErrorStateCarriesTheGenericMessage() {
        val state = defaultErrorState()
        // The state's count field holds a string resource id.
        assertEquals(R.string.generic_error_message, state.count)
        assertEquals("Something went wrong. Please try again.", context.getString(state.count))
    }

    @Test
    fun phoneErrorsMapToTheirMessages() {
        assertEquals(
            "Too many attempts. Please try again later.",
            context.getString(PhoneVerificationError.RateLimitExceeded.getErrorMessageRes()),
        )
        // Unknown is checked by its resource id only.
        assertEquals(R.string.error_auth_unknown_phone, PhoneVerificationError.Unknown.getErrorMessageRes())
    }

    @Test
    fun aDayCardLayoutInflatesThroughR() {
        // With a null parent, inflate returns the layout's root itself; the cast fails if that
        // root is not a TextView.
        val card = LayoutInflater.from(context).inflate(R.layout.component_text, null)
        assertEquals(R.id.card_text, (card as TextView).id)
    }
}
