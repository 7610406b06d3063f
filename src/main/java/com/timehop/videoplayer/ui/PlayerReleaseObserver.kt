package com.timehop.videoplayer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.b2

/**
 * Releases the player emitted by [data], if any, removes it from the model's active players
 * and then stops observing [data].
 */
class PlayerReleaseObserver(
  private val data: LiveData<b2>,
  private val model: VideoPlayerViewModel,
): Observer<b2> {

  /**
   * A null value releases nothing, but the observer still detaches.
   */
  override fun onChanged(t: b2?) {
    t?.let {
      it.y0()
      model.activePlayers.remove(it)
    }
    // Detaching after the first value handles each emitted player only once.
    data.removeObserver(this)
  }
}
