/*
 * Runs one session's content: it gets content from the session runner, hands it to the content
 * holder, then calls recomposer.M(). Cancellation ends the run quietly. Any other failure is
 * reported to the session runner and then cancels the job scope.
 */
package app.session

import android.content.Context
import androidx.compose.runtime.Recomposer
import content.ContentHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel

internal class SessionRecomposeRunner(
    private val contentHolder: ContentHolder,
    private val sessionRunner: SessionRunner,
    private val context: Context,
    private val recomposer: Recomposer,
    private val scope: JobScope
) {
    suspend fun run() {
        try {
            val contentFlow = sessionRunner.provideContent(context)
            contentHolder.setContent(contentFlow)
            recomposer.M()
        } catch (e: CancellationException) {
            // Cancellation ends the run without reporting an error
        } catch (e: Throwable) {
            // onError runs before the scope is cancelled, and the cancellation carries the
            // original exception as its cause. CancellationException is caught first, so
            // cancellations never reach this branch.
            sessionRunner.onError(context, e)
            val exception = CancellationException("Error in recomposition coroutine", e)
            scope.cancel(exception)
        }
    }
}
