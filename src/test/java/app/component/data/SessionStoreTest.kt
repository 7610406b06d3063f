/*
 * Writes a UserSession through the context's sessionStore and reads the first emitted value back,
 * checking that the token and user id survive the round trip.
 */
package app.component.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun storedSessionIsReadBack() = runBlocking {
        // updateData returns once the new value is stored, so data.first() afterwards sees it.
        context.sessionStore.updateData { UserSession(authToken = "token-1", userId = 42) }

        val read = context.sessionStore.data.first()
        assertEquals("token-1", read.authToken)
        assertEquals(42, read.userId)
    }
}
