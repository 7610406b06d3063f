/*
 * Refreshes a home-screen widget as a WorkManager coroutine job. It runs only when the
 * IS_WIDGET_ENABLED preference is set; without a valid session it shows a logged-out state.
 * Otherwise it merges recent local media with the day's media, picks a photo, downloads it through
 * Glide, and then hands a Daily state to launchLoad. Any exception thrown along this path reaches
 * doWork's handler, which logs it and asks WorkManager to retry until the attempt limit is
 * reached.
 */
package com.timehop.workers

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.timehop.analytics.Analytics
import com.timehop.component.Media
import com.timehop.component.MediaFilter
import com.timehop.data.Source
import com.timehop.data.WidgetState
import com.timehop.session.DayManager
import com.timehop.session.SessionManager
import app.component.data.ComponentsRepository
import app.component.data.loadRecentMedia
import java.util.concurrent.TimeUnit
import widget.launchLoad

class WidgetUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val componentsRepo: ComponentsRepository,
    private val sessionManager: SessionManager,
    private val dayManager: DayManager,
    private val sharedPreferences: SharedPreferences,
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val MAX_ATTEMPT = 5
        private const val DOWNLOAD_TIMEOUT = 15L
    }

    /**
     * With the flag off, the job ends in failure and is not retried. A thrown exception gives
     * retry while runAttemptCount is 0 to 4 and failure from 5 on. The also block ends the
     * widget_fetch event for every result returned.
     */
    override suspend fun doWork(): Result = runCatching {
        if (sharedPreferences.getBoolean("IS_WIDGET_ENABLED", false)) {
            Analytics.startEmbraceEvent("widget_fetch")
            if (sessionManager.isSessionValid()) {
                displayWidget()
            } else {
                launchLoad(context, WidgetState.NotLoggedIn()).join()

                Result.success()
            }
        } else {
            Result.failure()
        }
    }.onFailure {
        Analytics.logEmbraceError(it, "Error updating widget")
        Analytics.logStatEvent("android.widget.home.refresh.error")
    }.getOrElse {
        if (runAttemptCount < MAX_ATTEMPT) Result.retry() else Result.failure()
    }.also {
        Analytics.endEmbraceEvent("widget_fetch")
    }

    /**
     * Loads the day's media and shows the first non-excluded photo in the widget,
     * falling back to the first photo.
     */
    private suspend fun displayWidget(): Result {
        val media = loadMedia()
        // This counts every loaded item, videos and GIFs included, not only the photos that can be
        // shown.
        val totalMedia = media.count().takeIf { it > 0 } ?: 0
        val photos = media
            .filter { component ->
                component.type == "photo" &&
                    component.metadata()?.mimeType != "image/gif"
            }

        // The first photo that MediaFilter does not exclude is preferred. If every photo is
        // excluded, the first photo is used anyway. The item is null only when there is no non-GIF
        // photo.
        val item = photos.find { !MediaFilter.isExcluded(it) } ?: photos.firstOrNull()

        // preloadImage rethrows a download failure or timeout, so launchLoad is skipped and
        // doWork's retry path takes over.
        item?.let { component ->
            preloadImage(component)
            val dayHash = dayManager.getDayHash(true)
            launchLoad(
                context,
                WidgetState.Daily(
                    totalMedia,
                    component.url,
                    dayHash,
                    "",
                ),
            ).join()
        } ?: run {
            launchLoad(context, WidgetState.Error()).join()
        }

        // no_content is logged when no photo could be shown in the widget.
        if (item == null) {
            Analytics.logStatEvent("android.widget.home.refresh.no_content")
        } else {
            Analytics.logStatEvent("android.widget.home.refresh.success")
        }

        return Result.success()
    }

    /**
     * Each source logs its own stat on failure and then rethrows, so doWork logs the same error
     * again. Local media comes first in the result, so local photos win over day media when a
     * photo is picked.
     */
    private suspend fun loadMedia(): Collection<Media> {
        val dayMedia = runCatching {
            componentsRepo.filterMedia(componentsRepo.loadDay(dayManager.getDayHash(true)))
        }.onFailure {
            Analytics.logStatEvent("android.widget.home.refresh.error.day")
        }.getOrThrow()

        val localMedia = runCatching {
            context.loadRecentMedia(dayManager.getDayHash(true))
        }.onFailure {
            Analytics.logStatEvent("android.widget.home.refresh.error.local_content")
        }.getOrThrow()

        return localMedia.plus(dayMedia).toList()
    }

    /**
     * This blocks the calling thread for up to 15 seconds waiting for the original-size download.
     * The finally block clears the Glide request whether get succeeded or threw.
     */
    private fun preloadImage(media: Media) = runCatching {
        if (media.type == "photo") {
            val future = Glide.with(applicationContext)
                .downloadOnly()
                .load(media.url)
                .submit(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL,
                )
            try {
                future.get(DOWNLOAD_TIMEOUT, TimeUnit.SECONDS)
            } finally {
                Glide.with(applicationContext).clear(future)
            }
        }
    }.onFailure {
        logImageDownload(media, "error")
    }.onSuccess {
        logImageDownload(media, "success")
    }.getOrThrow()

    /**
     * Two stats are sent for each download: one split into local (Photos source) or remote, and
     * one aggregate.
     */
    private fun logImageDownload(media: Media, result: String) {
        if (media.metadata.source == Source.Photos) {
            Analytics.logStatEvent("android.widget.home.image.download.$result.local")
        } else {
            Analytics.logStatEvent("android.widget.home.image.download.$result.remote")
        }
        Analytics.logStatEvent("android.widget.home.image.download.$result")
    }
}
