package widget

import androidx.test.core.app.ApplicationProvider
import com.timehop.data.WidgetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetStateSerializerTest {
    @Test
    fun everyWidgetReadsTheOneStoredState() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Nothing stored yet: the widget shows the error state.
        assertEquals(WidgetState.Error(), WidgetStateSerializer.getDataStore(context, "1").data.first())

        val daily = WidgetState.Daily(3, "https://img.example/a.jpg", "2026-12-15", "r1")
        WidgetStateSerializer.getDataStore(context, "1").updateData { daily }

        assertEquals(daily, WidgetStateSerializer.getDataStore(context, "2").data.first())
        // The store is one for the process (the first test's files), so only the name is checked.
        assertEquals("wgt.pb", WidgetStateSerializer.getLocation(context, "2").name)
    }
}
