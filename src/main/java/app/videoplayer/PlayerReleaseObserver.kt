/*
 * Releases a player that arrives after its requester stopped wanting it, removes it from the
 * active list, then unsubscribes itself so this happens once.
 */
package app.videoplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlayer

class PlayerReleaseObserver(
    private val liveData: LiveData<ExoPlayer>,
    private val viewModel: VideoPlayerViewModel
) : Observer<ExoPlayer> {
    override fun onChanged(value: ExoPlayer) {
        value.release()
        viewModel.activePlayers.remove(value)
        liveData.removeObserver(this)
    }
}
