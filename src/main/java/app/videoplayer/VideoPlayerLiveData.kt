/*
 * Supplies one video item with a pooled ExoPlayer while it is observed. When it becomes active, it
 * prepares its current player again or, if preload is set, acquires one from the view model's
 * pool. Acquisition runs as a LiveData on the IO dispatcher: it takes an idle player, builds a new
 * one while fewer than two are active, or else blocks until one is returned. When no observers
 * remain, the player's position is saved and the player is stopped and queued as idle, while a
 * load still in flight is released when it arrives. setValue binds each player to this item, and
 * the listener callbacks report load success and failure to analytics.
 */
package app.videoplayer

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.timehop.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPlayerLiveData(
    private val mediator: VideoPlayerViewModel,
    private val network: String?,
    private val contentUrl: String?
) : MediatorLiveData<ExoPlayer>(), Player.Listener {

    /**
     * Saved in releasePlayer and passed to setMediaItem, so a reused player resumes from where
     * this item stopped.
     */
    var resumePosition: Long = 0L
    /**
     * Controls both loading on activation and autoplay through playWhenReady. If it is false and
     * no player is held, onActive loads nothing.
     */
    var preload: Boolean = false
    var muted: Boolean = true
    val mediaItem = MediaItem.fromUri(Uri.parse(contentUrl))
    val repeatMode = Player.REPEAT_MODE_ALL
    /**
     * Non-null while a player is being acquired. It blocks a second concurrent load and lets
     * releasePlayer abandon the pending result.
     */
    var loadJob: LiveData<ExoPlayer>? = null
    /**
     * Set on the first READY state, so success analytics fire once per instance even when players
     * are swapped.
     */
    var readyReported: Boolean = false

    override fun onActive() {
        super.onActive()
        val player = value
        if (player != null) {
            player.prepare()
        } else if (preload) {
            loadPlayer()
        }
    }

    override fun onInactive() {
        releasePlayer()
        super.onInactive()
    }

    private fun loadPlayer() {
        if (value == null && loadJob == null) {
            // The 5000 ms timeout keeps the block running that long after the source loses its
            // observer before it is cancelled.
            val operation = liveData<ExoPlayer>(Dispatchers.IO, 5000L) {
                val possibleResource = mediator.idlePlayers.poll()
                if (possibleResource != null) {
                    emit(possibleResource)
                } else if (mediator.activePlayers.size < 2) {
                    // The player is built on the main thread, which becomes the thread its calls
                    // must come from.
                    withContext(Dispatchers.Main) {
                        val possiblePlayer = ExoPlayer.Builder(
                            mediator.getApplication<Application>(),
                            mediator.factory
                        ).setLoadControl(mediator.loadControl)
                            .build()
                        mediator.activePlayers.add(possiblePlayer)
                        emit(possiblePlayer)
                    }
                } else {
                    // take() blocks this IO thread until another instance offers a player back to
                    // the queue.
                    emit(mediator.idlePlayers.take())
                }
            }
            // The result is used once: the source is removed and loadJob cleared before setValue
            // configures the player.
            addSource(operation) { loadedPlayer ->
                removeSource(operation)
                loadJob = null
                value = loadedPlayer
            }
            loadJob = operation
        }
    }

    private fun releasePlayer() {
        // After the source is removed, a late player no longer reaches this instance, and the
        // observer releases it instead.
        loadJob?.let { loadingOperation ->
            removeSource(loadingOperation)
            // a player still being loaded is released as soon as it arrives
            loadingOperation.observeForever(PlayerReleaseObserver(loadingOperation, mediator))
        }
        loadJob = null
        value?.let {
            // keep the position to resume from when active again
            resumePosition = it.currentPosition
            it.clearVideoSurface()
            it.duration
            it.stop()
            // Detaching the listener keeps the next owner's playback events out of this item's
            // analytics.
            it.removeListener(this)
            it.clearMediaItems()
            value = null
            // offer does not block, and if the queue already holds two players this one is not
            // queued.
            mediator.idlePlayers.offer(it)
        }
    }

    /**
     * Each non-null player is bound to this item: its media is set at resumePosition, it autoplays
     * only when preload is set, it repeats everything, its volume is 0 when muted, and this object
     * is registered as its listener.
     */
    override fun setValue(player: ExoPlayer?) {
        player?.apply {
            if (!readyReported) {
                // The start event is sent again for each new player until READY is first reached,
                // which ends it once.
                Analytics.startEmbraceEvent(
                    "content_load_video",
                    contentUrl,
                    mapOf("network" to network)
                )
            }
            setMediaItem(mediaItem, resumePosition)
            playWhenReady = preload
            prepare()
            repeatMode = this@VideoPlayerLiveData.repeatMode
            volume = if (muted) 0f else 1f
            addListener(this@VideoPlayerLiveData)
        }
        super.setValue(player)
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only the first READY state counts as a successful load, and the other states are
        // ignored.
        when (state) {
            Player.STATE_READY -> {
                if (!readyReported) {
                    readyReported = true
                    Analytics.logStatEvent("android.video.load.success")
                    Analytics.logStatEvent("android.video.load.success.$network")
                    Analytics.endEmbraceEvent(
                        "content_load_video",
                        contentUrl
                    )
                }
            }
            // ignore
            Player.STATE_ENDED -> Unit
            Player.STATE_BUFFERING -> Unit
            Player.STATE_IDLE -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Analytics.logStatEvent("android.video.load.failed")
        Analytics.logStatEvent("android.video.load.failed.$network")
        // Each failure logs four counters: overall, per network, per type, and per type and
        // network. A null network appears as the text "null".
        Analytics.logStatEvent("android.video.load.failed.${error.describeError()}")
        Analytics.logStatEvent("android.video.load.failed.${error.describeError()}.$network")
        Analytics.logEmbraceError(
            error,
            "Error during video playback",
            mapOf("type" to error.describeError(), "network" to network)
        )
    }
}
