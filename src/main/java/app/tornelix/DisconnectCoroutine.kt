/*
 * Disconnects a content source. It first signs out of the Facebook or Google SDK, then disconnects
 * through the repository, and then schedules pre-caching. The Google sign-out suspends until its
 * task completes. A sign-out failure is rethrown, so the repository disconnect does not run.
 */
package app.tornelix

import android.app.Application
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.timehop.data.ContentSource
import com.timehop.data.Source
import com.facebook.login.LoginManager
import com.timehop.workers.PreCacheWorker
import content.sourcerepo.disconnectAccount
import content.sourcerepo.disconnectLocalPhotos
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.analytics.EventLogger

internal suspend fun DisconnectCoroutine(
    source: ContentSource,
    viewModel: SettingsViewModel,
    authToken: String,
    extraParams: Map<String, String>,
) {
    val sourceId = source.source
    EventLogger.logConnectAttempt(sourceId, enabled = false)
    when (sourceId) {
        // Only Facebook and Google have an SDK sign-out step; every other source goes straight to
        // the repository disconnect.
        Source.Facebook -> LoginManager.getInstance().logOut()
        Source.Google -> {
            val signInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(Scope("https://www.googleapis.com/auth/photoslibrary.readonly"))
                    .build()
            val signInClient = GoogleSignIn.getClient(viewModel.getApplication<Application>(), signInOptions)
            // The coroutine stays suspended until one listener fires, and resumeWithException
            // rethrows the sign-out failure at this point.
            suspendCancellableCoroutine<Unit> { continuation ->
                signInClient.signOut()
                    .addOnSuccessListener { continuation.resume(Unit) }
                    .addOnFailureListener { continuation.resumeWithException(it) }
            }
        }

        else -> Unit
    }
    // The source at ordinal 8 is disconnected without a token
    when (sourceId.ordinal) {
        // Every other source sends authToken and extraParams to disconnectAccount.
        8 -> viewModel.contentSourceRepo.disconnectLocalPhotos()
        else -> viewModel.contentSourceRepo.disconnectAccount(authToken, extraParams)
    }
    val application = viewModel.getApplication<Application>()
    // runBlocking blocks the calling thread until the pre-cache schedule call returns.
    runBlocking {
        PreCacheWorker.Scheduler.schedule(application, 0)
    }
}
