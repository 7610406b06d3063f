/*
 * Bridges a Cronet request to a suspended coroutine and resumes it with the final HTTP status
 * code. Redirects are followed, and the body is read to the end and thrown away. A failure resumes
 * the coroutine with the CronetException, and a cancel cancels it. Each end callback checks
 * isActive, so the continuation is resumed at most once.
 */
package app.tracking

import kotlinx.coroutines.CancellableContinuation
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

class CronetCallback(private val continuation: CancellableContinuation<Int>) :
    UrlRequest.Callback() {

    /**
     * Cronet reads into a direct buffer; this one is created at the first response start.
     */
    private val readBuffer: ByteBuffer by lazy { ByteBuffer.allocateDirect(1024) }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        if (continuation.isActive) continuation.cancel(CancellationException())
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }

    /**
     * Clearing and reading again drains the body chunk by chunk until onSucceeded fires.
     */
    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, buffer: ByteBuffer) {
        buffer.clear()
        request.read(buffer)
    }

    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
        request.followRedirect()
    }

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        readBuffer.clear()
        request.read(readBuffer)
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        if (continuation.isActive) continuation.resume(info.httpStatusCode)
    }
}
