/*
 * Prefetches media in the background: a WorkManager job gets a media list for the day after
 * getDayStartDate() from PrefetchMediaAsyncCoroutine and caches each item. Photos go into Glide's
 * disk cache, and videos, up to a fixed byte range, go into the ExoPlayer Cache passed to the
 * constructor. Each item's failure is caught and counted, and that count decides between success,
 * retry or failure. Scheduler enqueues the job as unique work under one name, replacing any
 * earlier request, and lets it run only while charging on an unmetered network with enough
 * storage.
 */
package com.timehop.workers

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSourceUtil
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.timehop.analytics.Analytics
import com.timehop.component.Media
import com.timehop.session.SessionManager
import app.component.data.ComponentsRepository
import app.component.data.PrefetchMediaAsyncCoroutine
import app.component.data.formatDate
import app.component.data.getDayStartDate
import app.di.NetworkDefaults
import java.io.IOException
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient

/**
 * Stat event names sent to Analytics; the failure name is a prefix that doWork extends with the
 * media's source and type.
 */
const val BACKGROUND_PREFETCH_COMPLETED = "android.prefetch.job.background.completed"
const val BACKGROUND_PREFETCH_TRIGGERED = "android.prefetch.job.background.triggered"
const val BACKGROUND_CONTENT_FAILED = "android.prefetch.content.background.failed."
const val SYMBOLIC_NAME = "prefetch"

class PreCacheWorker(
    context: Context,
    workerParams: WorkerParameters,
    cache: Cache,
    private val componentsRepo: ComponentsRepository,
    private val sessionManager: SessionManager
) : CoroutineWorker(context, workerParams) {

    /**
     * Reader used for video caching: reads try the Cache first, uncached ranges come from the
     * OkHttp-backed upstream, and what is read is written into the Cache. Built once per worker
     * and shared by every video.
     */
    private val cacheFactory = CacheDataSource.Factory().apply {
        setCache(cache)

        // Reads, writes and pings use the long timeout; only connecting uses the short one.
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            .writeTimeout(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            .pingInterval(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            .connectTimeout(NetworkDefaults.shortTimeout.toMillis(), TimeUnit.MILLISECONDS)

        val client = clientBuilder.build()
        val httpDataSourceFactory = OkHttpDataSource.Factory(client).apply {
            // Sends max-age of one day on each request, so a stored HTTP response up to a day old
            // may be served.
            val cacheControl = CacheControl.Builder()
                .maxAge(1, TimeUnit.DAYS)
                .build()
            setCacheControl(cacheControl)
        }

        // DefaultDataSource handles local and other non-HTTP URIs itself and hands http(s) ones to
        // the OkHttp factory.
        setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))

        // After a cache-related error the data source bypasses the Cache and reads upstream
        // instead of staying on the Cache.
        setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    override suspend fun doWork(): Result = coroutineScope {
        // An invalid session ends the run with failure without logging the triggered event or
        // fetching anything.
        if (!sessionManager.isSessionValid()) {
            Result.failure()
        } else {
            var errorCount = 0

            Analytics.logStatEvent(BACKGROUND_PREFETCH_TRIGGERED)
            // Adds one day of milliseconds to getDayStartDate() and formats that instant as the
            // date string the media lookup takes.
            val tomorrow = formatDate(Date(getDayStartDate().time + TimeUnit.DAYS.toMillis(1)))
            // An exception from this lookup is outside the per-item runCatching and propagates out
            // of doWork.
            val mediaList = PrefetchMediaAsyncCoroutine(componentsRepo, tomorrow)()

            // Items are cached one after another, each blocking this coroutine's thread; a throw
            // from one item is counted and logged, and the loop goes on. Types other than photo
            // and video do nothing in cacheMedia and still log the completed event.
            mediaList.forEach { media ->
                runCatching {
                    media.cacheMedia()
                    Analytics.logStatEvent(BACKGROUND_PREFETCH_COMPLETED)
                }.onFailure {
                    errorCount++
                    Analytics.logStatEvent("$BACKGROUND_CONTENT_FAILED${media.metadata.source}.${media.type}")
                }
            }

            // runAttemptCount starts at 0, so runs one to three with errors ask for a retry and
            // the fourth reports failure.
            if (errorCount == 0) {
                Result.success()
            } else if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }.also {
        // Runs after the scope returns a result, whatever it is. Glide frees its memory cache only
        // on the main thread.
        withContext(Dispatchers.Main) { Glide.get(applicationContext).clearMemory() }
    }

    // blocks the calling thread
    @Suppress("BlockingMethodInCoroutine")
    @Throws(IOException::class, InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun Media.cacheMedia() {
        when (type) {
            "photo" -> {
                // downloadOnly stores the image file in Glide's disk cache; SIZE_ORIGINAL keeps
                // Glide from requesting a resized version.
                val future = Glide.with(applicationContext)
                    .downloadOnly()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

                // blocks for up to 10 seconds
                try {
                    // A timeout throws TimeoutException and a load error ExecutionException, both
                    // reaching doWork's runCatching.
                    future.get(10, TimeUnit.SECONDS)
                } finally {
                    // Clearing in finally releases the request even when get throws or times out.
                    Glide.with(applicationContext).clear(future)
                }
            }
            "video" -> {
                val uri = Uri.parse(url)

                // only the first 3MB of the video are requested and cached
                val dataSpec = DataSpec.Builder()
                    .setUri(uri)
                    .setLength(3_145_728L)
                    .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                    .build()

                // A fresh CacheDataSource per video; presolve opens, reads and closes it for each
                // uncached range.
                presolve(cacheFactory.createDataSource(), dataSpec)
            }
        }
    }

    // Loads every part of the data spec's range that isn't cached yet through the caching data source.
    private fun presolve(dataSource: CacheDataSource, dataSpec: DataSpec) {
        // 128 KiB scratch buffer; the bytes are discarded, because reading them is what makes
        // CacheDataSource write them into the Cache.
        val temp = ByteArray(131_072)
        // Matches the default key rule of CacheDataSource, so lookups here find what its reads
        // store.
        val key = dataSpec.key ?: dataSpec.uri.toString()
        val cache = dataSource.cache
        cache.getCachedBytes(key, dataSpec.position, dataSpec.length)

        val position = dataSpec.position
        // Holds an absolute end offset, not a count: position 0 with a 3_145_728-byte spec gives
        // 3_145_728. Without a spec length it uses the content length in the Cache metadata, or
        // stays LENGTH_UNSET.
        var length = if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
            dataSpec.length + position
        } else {
            val contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(key))
            if (contentLength != C.LENGTH_UNSET.toLong()) contentLength else C.LENGTH_UNSET.toLong()
        }

        var offset = position
        // With an unknown end the loop keeps going until a last-block read sets length.
        while (length == C.LENGTH_UNSET.toLong() || offset < length) {
            // Positive result is the count of cached bytes starting at offset; negative is the
            // size of the uncached gap there. Long.MAX_VALUE is the search limit when the end is
            // unknown.
            val blockLength = cache.getCachedLength(
                key,
                offset,
                if (length != C.LENGTH_UNSET.toLong()) length - offset else Long.MAX_VALUE
            )

            if (blockLength > 0) {
                // this block is cached already
                offset += blockLength
            } else {
                // there's a hole of -blockLength bytes in the cache
                var cacheReadLength = -blockLength
                if (cacheReadLength == Long.MAX_VALUE) {
                    // the hole reaches to the end of the content
                    cacheReadLength = C.LENGTH_UNSET.toLong()
                }

                var isDataSourceOpened = false
                var totalRead: Int
                var bytesRead: Long = C.LENGTH_UNSET.toLong()
                var read: Int
                // Example: end 3_145_728 with the first 1_048_576 bytes cached gives offset
                // 1_048_576 and a gap of 2_097_152, which ends exactly at the end, so this is the
                // last block.
                val isLastBlock = offset + cacheReadLength == length || cacheReadLength == C.LENGTH_UNSET.toLong()

                // A bounded request is tried first so only the gap is downloaded; if opening
                // fails, the next step asks for everything from offset.
                if (cacheReadLength != C.LENGTH_UNSET.toLong()) {
                    try {
                        bytesRead = dataSource.open(
                            dataSpec.buildUpon().setPosition(offset).setLength(cacheReadLength).build()
                        )
                        isDataSourceOpened = true
                    } catch (e: IOException) {
                        // falls back to an unbounded request below
                        DataSourceUtil.closeQuietly(dataSource)
                    }

                }

                if (!isDataSourceOpened) {
                    // request everything from the offset on
                    try {
                        bytesRead = dataSource.open(
                            dataSpec.buildUpon().setPosition(offset).setLength(C.LENGTH_UNSET.toLong()).build()
                        )
                    } catch (e: IOException) {
                        DataSourceUtil.closeQuietly(dataSource)
                        // Failing to open even the unbounded request ends presolve with the
                        // exception, which doWork counts as a failed item.
                        throw e
                    }

                }

                // When open reports a length, the end moves there before reading, e.g. offset
                // 1_048_576 with 500_000 bytes gives 1_548_576.
                if (isLastBlock && bytesRead != C.LENGTH_UNSET.toLong()) {
                    cacheReadLength = offset + bytesRead
                    if (length != cacheReadLength) {
                        length = cacheReadLength
                    }
                }

                totalRead = 0
                read = 0
                // Reads until end of input; each chunk is written to the Cache by the data source
                // as it passes.
                while (read != C.RESULT_END_OF_INPUT) {
                    try {
                        read = dataSource.read(temp, 0, temp.size)
                    } catch (e: IOException) {
                        DataSourceUtil.closeQuietly(dataSource)
                        throw e
                    }

                    if (read != C.RESULT_END_OF_INPUT) {
                        totalRead += read
                    }
                }

                // Setting the end to what was actually read lets the loop stop when the content is
                // shorter than requested.
                if (isLastBlock) {
                    // Reached the end of data.
                    cacheReadLength = offset + totalRead.toLong()
                    if (length != cacheReadLength) {
                        length = cacheReadLength
                    }
                }
                dataSource.close()
                // The next pass asks the Cache again from where this read stopped.
                offset += totalRead.toLong()
            }
        }
    }

    object Scheduler {
        fun schedule(context: Context, interval: Int) {
            // REPLACE cancels a prefetch still waiting, so each call restarts the delay of
            // interval hours; after the delay the run still waits for all constraints.
            WorkManager.getInstance(context).enqueueUniqueWork(
                SYMBOLIC_NAME,

                ExistingWorkPolicy.REPLACE,

                OneTimeWorkRequestBuilder<PreCacheWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.UNMETERED)
                            .setRequiresCharging(true)
                            .setRequiresStorageNotLow(true).let {
                                // The device-idle constraint needs API 23, so older devices go
                                // without it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    it.setRequiresDeviceIdle(true)
                                } else {
                                    it
                                }
                            }
                            .build()
                    )
                    .setInitialDelay(interval.toLong(), TimeUnit.HOURS)
                    .build()
            )
        }
    }
}
