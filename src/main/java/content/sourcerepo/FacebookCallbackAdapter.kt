/*
 * Bridges Facebook SDK callbacks into a suspended coroutine. Success resumes it with the result,
 * and an error is logged to analytics and then thrown into it.
 */
package content.sourcerepo

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.timehop.analytics.Analytics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookCallbackAdapter(private val continuation: CancellableContinuation<Any>) :
    FacebookCallback<Any> {

    override fun onError(error: FacebookException) {
        Analytics.logEmbraceError(error)
        continuation.resumeWithException(error)
    }

    override fun onCancel() {
        // Cancelling instead of resuming means the waiting coroutine ends with a
        // CancellationException rather than a result or a Facebook error.
        continuation.cancel()
    }

    override fun onSuccess(result: Any) {
        continuation.resume(result)
    }
}
