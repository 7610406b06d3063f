/*
 * Connects a content source and turns every outcome into a ConnectResult. connectContentSource
 * wraps connectSource; on Connected it marks the repository as connected and refetches sources,
 * and it converts any thrown exception into ConnectFailure. connectSource picks a route by source.
 * Facebook goes through connectFacebook on the IO dispatcher. Google either reports Connected or
 * returns a redirect URL, depending on a feature flag. Photos goes through the camera_roll content
 * source, and any other source reports Connected without a network call.
 */
package content.sourcerepo

import android.os.Bundle
import com.timehop.data.FeatureFlags
import com.timehop.data.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun ConnectionRepository.connectContentSource(
    source: Source,
    extras: Bundle
): ConnectionRepository.ConnectResult {
    // Because of this catch, callers get a ConnectFailure wrapping the exception instead of a
    // throw, and that includes a failure in the refetch.
    return try {
        connectSource(source, extras).also {
            if (it is ConnectionRepository.ConnectResult.Connected) {
                // Refresh the content sources after a successful connection
                hasConnected = true
                fetchContentSources()
            }
        }
    } catch (e: Exception) {
        ConnectionRepository.ConnectResult.ConnectFailure(e)
    }
}

private suspend fun ConnectionRepository.connectSource(
    source: Source,
    extras: Bundle
): ConnectionRepository.ConnectResult {
    return when (source) {
        Source.Facebook -> {
            // A missing token defaults to an empty string, which connectFacebook rejects with a
            // 400 response. A missing expiration reads as 0, which is the epoch.
            val token = extras.getString("token", "")
            val expiration = extras.getLong("expiration").let(::Date)
            val response = withContext(Dispatchers.IO) {
                connectFacebook(token, expiration)
            }
            if (response.isSuccessful) {
                ConnectionRepository.ConnectResult.Connected
            } else {
                ConnectionRepository.ConnectResult.ConnectFailure(
                    Exception(response.errorBody()?.string() ?: "")
                )
            }
        }
        Source.Google -> {
            // The flag defaults to false, so without config Google takes the plain
            // Connected-or-failure path.
            val ambientGoogle =
                configManager.isEnabled(FeatureFlags.GOOGLE_AMBIENT_ENABLED_ANDROID, false)
            val code: String = extras.getString("code", "")
            val response = timehopService.connectGoogle(code)
            if (ambientGoogle) {
                if (response.isSuccessful) {
                    // After a successful connect, the id comes from the first account of the
                    // Google source in a fresh list. If any step in that chain is null,
                    // connectSource returns ConnectFailure early.
                    val accountId = timehopService.contentSources()
                        .body()
                        ?.find { it.name == Source.Google }
                        ?.accounts
                        ?.firstOrNull()
                        ?.accountId
                        ?: return ConnectionRepository.ConnectResult.ConnectFailure(
                            Exception("Could not get Google accountId from contentSources.")
                        )
                    // Trailing slashes are trimmed so the path is joined with a single slash. For
                    // example, a base ending in "/api/" with id 42 gives
                    // ".../api/google_accounts/42".
                    ConnectionRepository.ConnectResult.ConnectRedirect(
                        url = urlProvider.apiBaseUrl().trimEnd('/') + "/google_accounts/" +
                            accountId
                    )
                } else {
                    ConnectionRepository.ConnectResult.ConnectFailure(
                        Exception(response.errorBody()?.string() ?: "")
                    )
                }
            } else {
                if (response.isSuccessful) {
                    ConnectionRepository.ConnectResult.Connected
                } else {
                    // Unlike the other branches, the error body is not defaulted to an empty
                    // string here, so the exception message can be null.
                    ConnectionRepository.ConnectResult.ConnectFailure(
                        Exception(response.errorBody()?.string())
                    )
                }
            }
        }
        Source.Photos -> {
            // Photos is represented on the server by the camera_roll content source.
            // disconnectLocalPhotos uses the same key with connected = false.
            timehopService
                .connectContentSource("camera_roll")
                .let { response ->
                    if (response.isSuccessful)
                        ConnectionRepository.ConnectResult.Connected
                    else
                        ConnectionRepository.ConnectResult.ConnectFailure(
                            Exception(response.errorBody()?.string() ?: "")
                        )
                }
        }
        else -> ConnectionRepository.ConnectResult.Connected
    }
}
