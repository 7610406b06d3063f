/*
 * Owns the player pool shared by VideoPlayerLiveData instances: the media source factory, the load
 * control, every player that has been built, and a queue of at most two idle players. It receives
 * system memory callbacks from registration in init until releaseAll, drops idle players under
 * memory pressure, and releases every player when cleared.
 */
package app.videoplayer

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ArrayBlockingQueue

class VideoPlayerViewModel(
    application: Application,
    val factory: DefaultMediaSourceFactory
) : AndroidViewModel(application), ComponentCallbacks2 {

    init {
        application.registerComponentCallbacks(this)
    }

    val cachedPlayers = LinkedHashMap<String, ExoPlayer>()
    val activePlayers = ArrayList<ExoPlayer>(2) // every player built here until it is released
    val idlePlayers = ArrayBlockingQueue<ExoPlayer>(2) // stopped players waiting to be reused
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(5000, 10000, 1500, 2000)
        .build()

    fun releaseAll() {
        getApplication<Application>().unregisterComponentCallbacks(this)
        // Players currently bound to a VideoPlayerLiveData are also in activePlayers, so they are
        // released here too.
        activePlayers.forEach { it.release() }
        activePlayers.clear()
        idlePlayers.clear()
    }

    override fun onCleared() {
        releaseAll()
        super.onCleared()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // nothing to do on configuration changes
    }

    override fun onLowMemory() {
        // release the players waiting to be reused
        while (idlePlayers.isNotEmpty()) {
            // Removing the player from activePlayers as well frees a slot, so loadPlayer may build
            // a new player later.
            idlePlayers.poll()?.let { unneededPlayer ->
                activePlayers.remove(unneededPlayer)
                unneededPlayer.release()
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        // Any of the listed trim levels drops all idle players, and other levels are ignored.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> onLowMemory()
        }
    }
}
