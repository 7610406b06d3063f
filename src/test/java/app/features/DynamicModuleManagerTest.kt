/*
 * Tests DynamicModuleManager.launch for a module that is not installed. Instead of starting an
 * activity, it shows a toast with the given string and records the module as pending. The module
 * is cleared once the install request ends. The test runs the main looper until pendingModules is
 * empty, for at most 30 seconds.
 */
package app.features

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.timehop.R
import com.timehop.features.DynamicModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DynamicModuleManagerTest {
    @Test
    fun aModuleNotInstalledIsRequestedInsteadOfLaunchedUntilTheRequestEnds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = DynamicModuleManager(app)

        // The string resource passed here is the text the toast shows.
        manager.launch(DynamicModule.Admin, app, R.string.module_admin)
        assertEquals(app.getString(R.string.module_admin), ShadowToast.getTextOfLatestToast())
        // No activity was started, so the launch became a request.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(setOf(DynamicModule.Admin), manager.pendingModules)

        // No app store answers here: the request ends, and the module can be asked for again.
        val end = System.currentTimeMillis() + 30_000
        while (manager.pendingModules.isNotEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted for the request. The sleep lets the
            // wall-clock deadline advance between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(manager.pendingModules.isEmpty())
    }
}
