package screen

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.util.ReflectionHelpers

/** Compose's UI dispatcher for the test running now. */
object ComposeMain {
    /**
     * Compose's UI dispatcher keeps the first test's Choreographer, which Robolectric has reset
     * since: it is pointed at this test's, with no dispatch pending.
     */
    @JvmStatic
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    }
}
