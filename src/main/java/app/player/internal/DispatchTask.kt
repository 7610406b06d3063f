/*
 * A runnable that does one of two deferred deliveries, chosen by kind. Kind 0 delivers the player
 * message held in target. Every other kind runs the request callbacks listed in payload, then the
 * callbacks of the request batch in target. Casts fail at run time if payload or target doesn't
 * match the kind.
 */
package app.player.internal

import android.util.Pair
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.v_2
import logging.PlayerLog
import network.Request
import network.RequestBatch
import network.Response

class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Delivers a player message on an external thread and marks it processed.
                val message = target as v_2
                try {
                    synchronized(message) {}
                    try {
                        message.a.e(message.d, message.e)
                    } finally {
                        // This sits in a finally block, so it runs even when delivery throws.
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // The error is logged first, then rethrown unchecked so it escapes run().
                    throw RuntimeException(e)
                }
            }
            else -> {
                // Runs each request callback with its response, then the batch callbacks.
                @Suppress("UNCHECKED_CAST")
                val callbacks = payload as ArrayList<Pair<*, *>>
                val requests = target as RequestBatch
                for (pair in callbacks) {
                    val callback = pair.first as Request.Callback
                    callback.onCompleted(pair.second as Response)
                }
                // Batch callbacks start only after every per-request callback has returned; an
                // exception from any callback skips the rest.
                for (batchCallback in requests.callbacks) {
                    batchCallback.onBatchCompleted(requests)
                }
            }
        }
    }
}
