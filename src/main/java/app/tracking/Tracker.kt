/*
 * Fires tracking URLs at the same time, each through UrlTracker.fire. The request function is the
 * caller's, or by default an HttpURLConnection call that sends the platform user agent plus the
 * caller's headers. fireTrackers returns once every request has finished.
 */
package app.tracking

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.net.HttpURLConnection
import java.net.URL

internal val connectionFactory: (TrackedUrl) -> HttpURLConnection = { url ->
    URL(url.url).openConnection() as HttpURLConnection
}

private val fallback: suspend (TrackedUrl, Map<String, String>) -> Int = { trackedUrl, headers ->
    val urlConnection = connectionFactory(trackedUrl).apply {
        connectTimeout = 60_000
        setRequestProperty("User-Agent", Platform.userAgent())
        headers.forEach { (key, value) ->
            setRequestProperty(key, value)
        }
    }
    try {
        // Reading responseCode sends the request; the finally block disconnects even if that read
        // throws.
        urlConnection.responseCode
    } finally {
        urlConnection.disconnect()
    }
}

internal suspend fun fireTrackers(
    urls: List<TrackedUrl>,
    headers: Map<String, String> = emptyMap(),
    request: suspend (trackedUrl: TrackedUrl, headers: Map<String, String>) -> Int = fallback,
    urlTransform: ((TrackedUrl) -> TrackedUrl)? = null,
    onTrackFailure: ((TrackedUrl) -> Unit)? = null,
) {
    if (urls.isEmpty()) return log("fireTrackers called with no URLs.")
    coroutineScope {
        urls.map {
            // Each URL gets its own async; fire catches its own errors, so one failed URL does not
            // cancel the others.
            async { UrlTracker.fire(it.url, headers, request, urlTransform, onTrackFailure) }
        }.awaitAll()
    }
}
