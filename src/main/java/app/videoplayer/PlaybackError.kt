/*
 * Maps a playback error to a short lowercase label used in analytics names, where non-Exo errors
 * and unlisted types give "unknown".
 */
package app.videoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException

fun PlaybackException.describeError() = when ((this as? ExoPlaybackException)?.type) {
    ExoPlaybackException.TYPE_SOURCE -> "source"
    ExoPlaybackException.TYPE_RENDERER -> "renderer"
    ExoPlaybackException.TYPE_UNEXPECTED -> "unexpected"
    ExoPlaybackException.TYPE_REMOTE -> "remote"
    else -> "unknown"
}
