/*
 * Reacts to recomposer states for a session. On Idle it passes sessionConfig.copy() to
 * processContent, and the first time an activity is launched it marks the session ready and
 * extends the job scope. On ShutDown it cancels the given coroutine scope. lastCompoGeneration,
 * taken from recomposer.a, lets later Idle states be skipped once the session is ready.
 */
package app.session

import android.content.Context
import androidx.compose.runtime.Recomposer
import emittable.EmittableContainer
import flow.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

internal class SessionStateCollector(
    private val recomposer: Recomposer,
    private val sessionRunner: SessionRunner,
    private val readyState: MutableStateFlow<Boolean>,
    private val context: Context,
    private val sessionConfig: EmittableContainer,
    private val jobScope: JobScope,
    private val timer: Timer
) {
    suspend fun collect(scope: CoroutineScope) {
        var lastCompoGeneration = recomposer.a

        collect(recomposer.s) { state ->
            when (state) {
                Recomposer.State.Idle -> {
                    // Skips while ready and recomposer.a has not grown. With lastCompoGeneration 5
                    // and recomposer.a still 5, nothing runs. Once recomposer.a is 6, the content
                    // is processed again and 6 is recorded. Before ready, every Idle is processed.
                    if (recomposer.a <= lastCompoGeneration && readyState.value) {
                        // nothing to be done
                        lastCompoGeneration = recomposer.a
                        return@collect
                    }

                    val sessionConfigCopy = sessionConfig.copy()
                    val activityLaunched = sessionRunner.processContent(context, sessionConfigCopy)

                    // This branch runs only while readyState is false, so keepAlive with
                    // timer.millis is called only on the switch to ready.
                    if (!readyState.value && activityLaunched) {
                        readyState.value = true
                        jobScope.keepAlive(timer.millis)
                    }
                    lastCompoGeneration = recomposer.a
                }

                Recomposer.State.ShutDown -> {
                    scope.cancel()
                }

                else -> {} // do nothing
            }
        }
    }
}
