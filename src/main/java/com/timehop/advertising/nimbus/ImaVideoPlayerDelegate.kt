/*
 * Connects IMA ad playback to a player driven by the app's VideoPlayerViewModel.
 * configureAdContainer adds an invisible full-size container to the given view group, gives it to
 * the AdDisplayContainer and attaches a new ImaVideoPlayer to both. configureAdRenderingSettings
 * sets preloading, UI, timeout and accepted MIME types. IMA then drives ImaVideoPlayer through
 * loadAd, playAd, pauseAd and stopAd, while its ExoPlayer listener methods turn playback state,
 * errors, volume and progress into VideoAdPlayerCallback events. These paths share isLoading,
 * isStarted, mediaInfo and two coroutine jobs, so loadAd must run before any event is reported.
 */
package com.timehop.advertising.nimbus

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.viewModelScope
import com.adsbynimbus.render.VeryClickableFrameLayout
import com.adsbynimbus.render.l
import com.adsbynimbus.render.v
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.b2
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.MimeTypes
import com.timehop.advertising.R
import com.timehop.videoplayer.ui.VideoPlayerBase
import com.timehop.videoplayer.ui.VideoPlayerViewModel
import java.io.InterruptedIOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImaVideoPlayerDelegate(
    val model: VideoPlayerViewModel
) : v.b_2 {

    override fun configureAdContainer(viewGroup: ViewGroup, adDisplayContainer: AdDisplayContainer) {
        /**
         * Invisible container view for the ad, filling the parent.
         */
        val adContainer = VeryClickableFrameLayout(viewGroup.context).apply {
            // A freshly generated id keeps this container from clashing with ids already in the
            // parent.
            id = View.generateViewId()
            // Alpha 0 hides the container while it still takes part in layout at full size.
            alpha = 0F
        }
        viewGroup.addView(adContainer, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        /**
         * Tell the IMA SDK which view to use as the ad container.
         */
        adDisplayContainer.setAdContainer(adContainer)

        /**
         * Link the [VideoAdPlayer] implementation to the display container
         * and keep a reference to it on the container view.
         */
        val player = ImaVideoPlayer(model)
        adDisplayContainer.setPlayer(player)
        // The tag under R.id.video_player lets code holding only the container view find the
        // player.
        adContainer.setTag(R.id.video_player, player)
    }

    override fun configureAdRenderingSettings(adsRenderingSettings: AdsRenderingSettings) {
        /**
         * Configure additional settings for the ad rendering.
         */
        adsRenderingSettings.apply {
            /**
             * Enables preloading of the ad media.
             */
            setEnablePreloading(true)

            /**
             * Disables the IMA SDK UI elements.
             */
            setDisableUi(true)

            /**
             * Timeout in milliseconds for loading the ad video.
             */
            setLoadVideoTimeout(20_000)

            /**
             * MIME types the player accepts.
             */
            setMimeTypes(buildList {
                // buildList does not drop duplicates, so a type present in several sources appears
                // more than once.
                addAll(l.c) // REQUEST_MIME_TYPES
                addAll(l.d) // SUPPORTED_MIME_TYPES
                add(MimeTypes.APPLICATION_MPD)
            })
        }
    }

    class ImaVideoPlayer(val model: VideoPlayerViewModel) : VideoPlayerBase(
        model,
        "nimbus"
    ), VideoAdPlayer, Player.Listener {

        /**
         * Initial capacity 1; adding the same callback twice makes it receive every event twice.
         */
        val callbacks = ArrayList<VideoAdPlayerCallback>(1)

        /**
         * lateinit: every listener method reads this, so any event reported before loadAd throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mediaInfo: AdMediaInfo
        var job: Job? = null
        var preloadJob: Job? = null
        var isLoading = false
        /**
         * Never reset, so after the first play every later start of playback is reported as a
         * resume.
         */
        var isStarted = false

        init {
            // With repeat off, playback reaches STATE_ENDED, which is what triggers onEnded.
            setRepeat(Player.REPEAT_MODE_OFF)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            when {
                isPlaying -> {
                    when {
                        isStarted -> callbacks.forEach { it.onResume(mediaInfo) }
                        else -> {
                            isStarted = true
                            callbacks.forEach { it.onPlay(mediaInfo) }
                        }
                    }

                    // Reports progress every 100 ms until shouldPlay is cleared by pauseAd or
                    // stopAd, or the job is cancelled when playback stops.
                    job = model.viewModelScope.launch {
                        while (shouldPlay) {
                            callbacks.forEach { it.onAdProgress(mediaInfo, getAdProgress()) }
                            delay(100)
                        }
                    }
                }
                else -> {
                    job?.cancel()

                    // A pause before the first play sends no onPause, matching the onPlay/onResume
                    // split above.
                    if (isStarted) {
                        callbacks.forEach { it.onPause(mediaInfo) }
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Shares the isLoading flag with the preload job in loadAd: each path reports
                    // onLoaded only while the flag is set and then clears it, so the path that
                    // runs later skips the report.
                    if (isLoading) {
                        callbacks.forEach { it.onLoaded(mediaInfo) }
                    }
                    isLoading = false
                }

                Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(mediaInfo) }

                // STATE_IDLE and other states are ignored.
                Player.STATE_ENDED -> callbacks.forEach { it.onEnded(mediaInfo) }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            callbacks.forEach { it.onError(mediaInfo) }
        }

        override fun onVolumeChanged(volume: Float) {
            callbacks.forEach {
                // Scales 0..1 to a percentage with a floor of 1, for example 0.5 gives 50 and 0.0
                // gives 1.
                it.onVolumeChanged(mediaInfo, (volume * 100).toInt().coerceAtLeast(1))
            }
        }

        override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
            callbacks += videoAdPlayerCallback
        }

        override fun getAdProgress(): VideoProgressUpdate {
            // Also stores the position and duration on the player. It falls back to
            // VIDEO_TIME_NOT_READY when there is no value or the stored duration is not above
            // zero.
            return value
                ?.run {
                    playerPosition = m()
                    duration = p0()
                    VideoProgressUpdate(playerPosition, duration)
                }
                ?.takeIf { duration > 0 }
                ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        /**
         * Unlike onVolumeChanged, this has no floor: a missing value or zero volume gives 0.
         */
        override fun getVolume() = ((value?.t0() ?: 0f) * 100).toInt()

        override fun loadAd(info: AdMediaInfo, pod: AdPodInfo) {
            isLoading = true
            mediaInfo = info

            val uri = Uri.parse(info.url)
            setMedia(uri)

            /**
             * Preload the video into the cache before reporting it as loaded.
             */
            preloadJob = model.viewModelScope.launch(Dispatchers.IO) {
                // runCatching catches every throwable, so the loaded report below runs whether
                // caching finished, failed or was cut short.
                runCatching {
                    val factory = model.cacheFactory
                    val dataSpec = DataSpec.Builder()
                        .setUri(media)
                        .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                        .build()

                    CacheWriter(
                        factory.createDataSource(),
                        dataSpec,
                        null /* temp buffer */,
                        null /* progress listener */
                    ).a()
                }.onFailure {
                    // An InterruptedIOException is treated as an expected interruption and is not
                    // logged.
                    if (it !is InterruptedIOException) {
                        k.a.a.b(it, "Unable to preload video")
                    }
                }

                /**
                 * Only call the [VideoAdPlayerCallback] if the load has not been reported yet.
                 */
                withContext(NonCancellable + Dispatchers.Main) {
                    if (isLoading) {
                        callbacks.forEach { it.onLoaded(mediaInfo) }
                    }
                    isLoading = false
                }
            }
        }

        override fun stopAd(info: AdMediaInfo?) {
            /**
             * Stop playback and release the player.
             */
            shouldPlay = false
            // Clearing shouldPlay first also ends the progress loop started in onIsPlayingChanged.
            release()
        }

        override fun playAd(info: AdMediaInfo?) {
            /**
             * If any preloading is in process, cancel it.
             */
            preloadJob?.run {
                // Playback starting now makes the cache write unnecessary; the job's final block
                // still runs because it is non-cancellable.
                cancel()
                preloadJob = null
            }

            /**
             * Request playback and acquire the player.
             */
            shouldPlay = true
            acquire()
        }

        override fun pauseAd(info: AdMediaInfo?) {
            /**
             * Stop playback and release the player.
             */
            shouldPlay = false
            // Identical to stopAd.
            release()
        }

        override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
            // Removes only the first occurrence of a callback that was added more than once.
            callbacks -= videoAdPlayerCallback
        }

        override fun setValue(value: b2?) {
            value?.C0(this)
            value?.f0(this)
            // The two calls on the incoming value pass this instance and run before the base class
            // stores the value.
            super.setValue(value)
        }
    }
}
