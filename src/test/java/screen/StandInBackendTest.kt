package screen

import app.di.NetworkDefaults
import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.StandInBackend

/** A test class against the stand-in backend: it runs for the class, and the base URL setting points at it before the app builds its graph. */
abstract class StandInBackendTest {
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
