/*
 * Bridges an Android OutcomeReceiver callback to a coroutine continuation, resuming it with the
 * result or throwing the error into it.
 */
package app.util2

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public class ContinuationOutcomeReceiver<R, E : Throwable>(val continuation: Continuation<R>) :
    AtomicBoolean(false), OutcomeReceiver<R, E> {

    override fun onResult(result: R) {
        // compareAndSet lets only the first of onResult or onError resume; later calls are
        // ignored, since a continuation may be resumed only once.
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
