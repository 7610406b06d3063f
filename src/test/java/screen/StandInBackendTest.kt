package screen

import android.os.Looper
import app.di.NetworkDefaults
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubs.StandInBackend
import java.time.Duration

/** A test class against the stand-in backend: it runs for the class, and the base URL setting points at it before the app builds its graph. */
abstract class StandInBackendTest {
    /** Runs the main looper (and the screen's page scrolls) while the backend answers, until the condition holds. */
    protected fun idleUntil(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    companion object {
        lateinit var backend: StandInBackend

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = StandInBackend.start(0)
            System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
            backend.stop()
        }
    }
}
