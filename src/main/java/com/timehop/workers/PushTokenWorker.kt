/*
 * Registers the device's push token with the server in a WorkManager job, taking the token from
 * the job's input data or else from fetchPushToken. The response code decides between success,
 * failure or a retry, and any exception thrown along the way is logged and retried under the same
 * attempt limit.
 */
package com.timehop.workers

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.timehop.api.TimehopService
import com.timehop.session.SessionManager
import messaging.fetchPushToken
import timber.log.Timber

class PushTokenWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val sessionManager: SessionManager,
    private val timehopService: TimehopService
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return runCatching {
            if (!sessionManager.isSessionValid()) {
                return@runCatching Result.failure()
            }

            // the token comes from the input data, else it is fetched
            (inputData.getString(Intent.EXTRA_SUBJECT)
                ?: fetchPushToken())?.let { registrationToken ->
                val response = timehopService.registerDeviceToken(registrationToken)
                // A 409 is a final failure; any other unsuccessful response yields null, which
                // falls to the retry branch below just like a missing token.
                when {
                    response.isSuccessful -> {
                        Timber.i("Successfully registered push token")
                        Result.success()
                    }
                    response.code() == 409 -> {
                        Timber.w("PushTokenWorker ran while user logged out")
                        Result.failure()
                    }
                    else -> {
                        Timber.w("Unknown error registering push token")
                        null
                    }
                }
            } ?: if (runAttemptCount < 5) {
                Result.retry()
            } else {
                Result.failure()
            }
        }.onFailure {
            Timber.e(it, "Unknown error registering push token")
        }.getOrElse {
            if (runAttemptCount < 5) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        /** Registers [token] in the background; a newer token replaces one still waiting. */
        @JvmStatic
        fun enqueue(context: Context, token: String) {
            // Puts the token under the key doWork reads before falling back to fetchPushToken.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "push_token",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<PushTokenWorker>()
                    .setInputData(workDataOf(Intent.EXTRA_SUBJECT to token))
                    .build(),
            )
        }
    }
}
