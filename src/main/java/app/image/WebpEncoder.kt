/*
 * Persists an animated WebP drawable to Glide's disk cache by writing the encoded bytes held by
 * its frame decoder, rather than re-encoding frames. Glide asks getEncodeStrategy, gets SOURCE,
 * then calls encode with the target file. The companion holds standalone helpers for Compose
 * content, suppressed exceptions, stack-trace text and low-level coroutine start-up, none of which
 * touch the encoder.
 */
package app.image

import android.util.Log
import androidx.compose.runtime.Composable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A [ResourceEncoder] that writes the source bytes of a [WebpDrawable] straight to the disk
 * cache. The encode strategy is always [EncodeStrategy.SOURCE].
 */
class WebpEncoder : ResourceEncoder<WebpDrawable> {
    override fun encode(data: Resource<WebpDrawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        // Returns true only when the write completes; an IOException makes encode return false
        // instead of propagating.
        return try {
            // asReadOnlyBuffer gives its own position and limit over the same bytes, so writing
            // the file does not move the decoder's buffer position.
            ByteBufferUtil.toFile(drawable.state.frameLoader.decoder.buffer.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            Log.isLoggable(TAG, Log.WARN)
            return false
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy? {
        return EncodeStrategy.SOURCE
    }

    companion object {
        private const val TAG = "WebpEncoder"

        /** Emits [content] in the current composition. */
        @Composable
        @JvmStatic
        fun RenderContent(content: @Composable () -> Unit) {
            content()
        }

        /** Adds [exception] as suppressed to [e] unless both are the same throwable. */
        @JvmStatic
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given the throwable
            // itself, so the identity check avoids that.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        /**
         * Creates the coroutine without starting or dispatching it; resuming the returned
         * continuation runs block on receiver and delivers its outcome to completion.
         */
        @JvmStatic
        fun <R, T> createUnintercepted(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun suspendedMarker(): Any {
            return COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun <T> interceptedOf(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        /** Returns the printed stack trace of [e]. */
        @JvmStatic
        fun stackTraceString(e: Exception): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            // Flush before reading so all buffered trace text reaches the StringWriter.
            printWriter.flush()
            return writer.toString()
        }

        /**
         * Runs block at once on the calling thread and returns its result, or the
         * COROUTINE_SUSPENDED marker if it suspended, in which case completion is resumed later.
         */
        @JvmStatic
        fun <R, T> startUninterceptedOrReturn(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Any? {
            return block.startCoroutineUninterceptedOrReturn(receiver, completion)
        }
    }
}
