/*
 * Fires one tracking request and turns its outcome into a status code.
 */
package app.tracking

object UrlTracker {
    suspend fun fire(
        url: String,
        headers: Map<String, String>,
        fallback: suspend (trackedUrl: TrackedUrl, headers: Map<String, String>) -> Int,
        urlTransform: ((TrackedUrl) -> TrackedUrl)?,
        onTrackFailure: ((TrackedUrl) -> Unit)?
    ): Int = try {
        // The transform changes only the address requested; the log and onTrackFailure get the
        // original url.
        val computeTrackerUrl = urlTransform?.let { it(TrackedUrl(url)).url } ?: url
        val responseCode = fallback(TrackedUrl(computeTrackerUrl), headers)
        // Only codes 200 to 299 count as success; a 404 calls onTrackFailure and is still
        // returned.
        if (responseCode in 200..299) log("Successfully fired [$url]") else onTrackFailure?.let { it(TrackedUrl(url)) }
        responseCode
    } catch (cause: Throwable) {
        // Cancellation is rethrown; other errors return -1011.
        if (cause is kotlin.coroutines.cancellation.CancellationException) throw cause
        onTrackFailure?.let { it(TrackedUrl(url)) }
        log("Error firing tracker [$url] - $cause")
        -1011
    }
}
