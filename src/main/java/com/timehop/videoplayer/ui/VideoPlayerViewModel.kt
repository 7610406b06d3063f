/*
 * Hands out at most two players through LiveData, builds media sources by content type, keeps one
 * VideoPlayerBase per component and drops idle players when memory runs short. acquire first
 * reuses a player from playerProvider, else creates one while activePlayers holds fewer than two,
 * else waits on playerProvider.take(). dispose attaches a PlayerReleaseObserver, which calls y0 on
 * the emitted player and removes it from activePlayers. activePlayers and playerProvider are
 * shared by acquire, dispose, the memory callbacks and onCleared.
 */
package com.timehop.videoplayer.ui

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.b2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.timehop.component.Component
import kotlinx.coroutines.withContext
import kotlinx.coroutines.z0
import java.util.concurrent.ArrayBlockingQueue

class VideoPlayerViewModel(
  application: Application,
  factory: DataSource.Factory,
  val cacheFactory: CacheDataSource.Factory,
): AndroidViewModel(application), ComponentCallbacks2 {

  internal val dashFactory = DashMediaSource.Factory(factory)
  internal val hlsFactory = HlsMediaSource.Factory(factory)
  internal val progressiveFactory = ProgressiveMediaSource.Factory(factory)
  /**
   * A cache to hold video players for a component *instance*.
   */
  internal val videos = mutableMapOf<Component, VideoPlayerBase>()

  /**
   * Every created player is added here; the size check in acquire caps this at two.
   */
  internal val activePlayers = ArrayList<b2>(2)

  /**
   * Idle players that acquire reuses; its capacity of two matches the creation limit.
   */
  val playerProvider: ArrayBlockingQueue<b2> = ArrayBlockingQueue<b2>(2)

  init {
    // Makes onTrimMemory and onLowMemory fire; onCleared unregisters, so the application stops
    // referencing this view model.
    application.registerComponentCallbacks(this)
  }

  /**
   * Returns a new (or reuses an old, if released) player. If there are no available
   * players, waits indefinitely until there is one
   */
  fun acquire(): LiveData<b2> = liveData(z0.b()) {
    val p = playerProvider.poll()
    if (p != null) {
      emit(p) // reuse released player
    } else {
      val newPlayer = withContext(z0.c()) {
        // The size check and the add run in one block: with sizes 0 and 1 a player is created, at
        // 2 newPlayer stays null.
        if (activePlayers.size < 2) {
          b2.b_2(getApplication()).x().also { activePlayers.add(it) }
        } else null
      }
      if (newPlayer != null) {
        emit(newPlayer) // add and return new player
      } else {
        // take waits until a player is placed in playerProvider; if none ever is, nothing is
        // emitted.
        emit(playerProvider.take()) // block until a player is available!
      }
    }
  }

  fun dispose(ld: LiveData<b2>) {
    // observeForever needs no lifecycle owner; the observer removes itself on its first change, so
    // the release runs once.
    ld.observeForever(
      PlayerReleaseObserver(ld, this)
    )
  }

  fun videoPlayer(video: Component.Video?): VideoPlayerBase? {
    if (video == null) return null
    // A repeat call with an equal key returns the cached player without calling setMedia again.
    var player = videos[video]
    if (player == null) {
      player = VideoPlayerBase(
        this,
        video.metadata()?.source.toString()
      ).apply {
        setMedia(Uri.parse(video.url()))
      }
      videos[video] = player
    }
    return player
  }

  fun getMediaSource(url: Uri, onDiskFile: String?): MediaSource {
    val item = MediaItem.Builder().setUri(url)

    // DASH and HLS get explicit MIME types; every other result, including unknown, falls to the
    // progressive factory.
    return when (Util.inferContentType(url, onDiskFile)) {
      C.TYPE_DASH -> dashFactory.createMediaSource(item.setMimeType(MimeTypes.APPLICATION_MPD).build())
      C.TYPE_HLS -> hlsFactory.createMediaSource(item.setMimeType(MimeTypes.APPLICATION_M3U8).build())
      else -> progressiveFactory.createMediaSource(item.build())
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
  }

  override fun onLowMemory() {
    // If there are idle players release their resources first
    while (playerProvider.isNotEmpty()) {
      playerProvider.poll()?.let {
        activePlayers.remove(it)
        it.y0()
      }
    }
  }

  override fun onTrimMemory(level: Int) {
    // Each listed level runs onLowMemory; any other level does nothing.
    when (level) {
      ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
      ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
      ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
      ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
      ComponentCallbacks2.TRIM_MEMORY_MODERATE,
      ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
        -> onLowMemory()
    }
  }

  override fun onCleared() {
    super.onCleared()
    getApplication<Application>().unregisterComponentCallbacks(this)
    // Calls y0 on every created player, then empties both collections.
    activePlayers.forEach { it.y0() }
    activePlayers.clear()
    playerProvider.clear()
  }
}
