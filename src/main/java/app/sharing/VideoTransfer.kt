/*
 * Re-encodes a video through Media3 Transformer with an optional layout-resource overlay near the
 * bottom and an optional logo bitmap stretched to the frame width at the top. transferVideo reads
 * the first frame for its dimensions and scales the logo from them. It then has
 * prepareTransferVideo write an intermediate file and runs the Transformer on that file. Finally
 * it suspends until the TransferCancel listener, which holds the continuation, resumes it. On a
 * synchronous setup failure, both the temporary and output files are deleted before the error is
 * rethrown.
 */
package app.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import com.google.common.collect.ImmutableList
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("UnsafeOptInUsageError")
object VideoTransfer {
    /**
     * Shrinks the layout overlay to a quarter in each axis and centres it horizontally, pinning
     * its point near its own bottom edge to the matching point near the bottom of the frame.
     */
    private val overlaySettings = StaticOverlaySettings.Builder()
        .setScale(0.25f, 0.25f)
        .setOverlayFrameAnchor(0f, -0.95f)
        .setBackgroundFrameAnchor(0f, -0.95f)
        .build()

    private fun deleteIfExists(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Forces H.264 video and AAC audio in the output, whatever codecs the input uses.
     */
    private fun createTransformer(context: Context): Transformer {
        val builder: Transformer.Builder = Transformer.Builder(context)
        val audioMimeType = "audio/mp4a-latm"
        val videoMimeType = "video/avc"

        builder.setVideoMimeType(videoMimeType)
        builder.setAudioMimeType(audioMimeType)
        return builder.build()
    }

    /**
     * Each present bitmap gets its own OverlayEffect; the layout overlay is added first, so the
     * logo overlay is applied after it and covers it where they meet.
     */
    private fun addBrandEffect(
        overlayLayoutId: Int?,
        context: Context,
        backgroundBitmap: Bitmap?,
        scale: Float,
    ): Effects {
        val effects: MutableList<Effect> = arrayListOf()

        var videoOverlay: BitmapOverlay? = null
        if (overlayLayoutId != null) {
            videoOverlay = BitmapOverlay.createStaticBitmapOverlay(
                BitmapFactory.decodeResource(context.resources, overlayLayoutId), overlaySettings
            )
        }
        if (videoOverlay != null) {
            effects.add(OverlayEffect(ImmutableList.of<TextureOverlay>(videoOverlay)))
        }

        var backgroundOverlay: BitmapOverlay? = null
        if (backgroundBitmap != null) {
            // Anchor y of 1 aligns the logo's top edge with the frame's top; with scale = frame
            // width / logo width, a 540-wide logo on a 1080-wide frame uses 2.0 and spans the full
            // width.
            backgroundOverlay = BitmapOverlay.createStaticBitmapOverlay(
                backgroundBitmap,
                StaticOverlaySettings.Builder()
                    .setScale(scale, scale)
                    .setOverlayFrameAnchor(0f, 1f)
                    .setBackgroundFrameAnchor(0f, 1f)
                    .build()
            )
        }
        if (backgroundOverlay != null) {
            effects.add(OverlayEffect(ImmutableList.of<TextureOverlay>(backgroundOverlay)))
        }

        // The empty first list means no audio processors; only the video overlays are applied.
        return Effects(emptyList(), effects)
    }

    suspend fun transferVideo(
        inputFilePath: String, outputFilePath: String, appLogo: File?, overlayLayoutId: Int?, context: Context
    ) {
        // Removes any earlier output so the Transformer writes a fresh file.
        deleteIfExists(outputFilePath)
        // For "/v/clip_brand.mp4" the intermediate path is "/v/clip_brand_brand_transfer.mp4".
        val tmpFilePath = outputFilePath.replace(".mp4", "") + "_brand_transfer.mp4"

        val metadataRetriever = MediaMetadataRetriever()
        // The frame is read only for its size; the retriever is released even if reading fails,
        // and a missing frame throws here.
        val frameAtTime = try {
            metadataRetriever.setDataSource(inputFilePath)
            metadataRetriever.getFrameAtTime()!!
        } finally {
            metadataRetriever.release()
        }
        val width = frameAtTime.width
        val height = frameAtTime.height
        if (width < 0 || height < 0) {
            throw IllegalArgumentException()
        }

        // Without a logo, the scale and logo height both stay 0.
        var transferScale = 0f
        var bitmap: Bitmap? = null
        if (appLogo != null) {
            bitmap = BitmapFactory.decodeFile(appLogo.path)
            transferScale = width.toFloat() / bitmap.width
        }
        // A 540×120 logo on a 1080-wide frame gives scale 2.0 and a scaled height of 240 pixels.
        val transferLogoHeight = (bitmap?.height ?: 0) * transferScale

        // Writes the intermediate video that the transformation below reads.
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher because it writes a file.
            prepareTransferVideo(inputFilePath, tmpFilePath, transferLogoHeight)
        }

        // The catch covers only failures thrown while building and starting; later results reach
        // the continuation through the listener.
        suspendCoroutine<Unit> { continuation ->
            try {
                // Create MediaItem and EditedMediaItem.
                val mediaItem = MediaItem.fromUri(tmpFilePath)
                val editedMediaItem1 = EditedMediaItem.Builder(mediaItem)
                    .setEffects(addBrandEffect(overlayLayoutId, context, bitmap, transferScale))
                    .build()
                val sequence1 = EditedMediaItemSequence.Builder(ImmutableList.of(editedMediaItem1)).build()

                // Start the Transformer.
                val composition = Composition.Builder(sequence1).build()
                val transformer = createTransformer(context)
                // The listener is given the intermediate path and the continuation it must resume.
                val transferCancel = TransferCancel(tmpFilePath, continuation)
                transformer.addListener(transferCancel)
                transformer.start(composition, outputFilePath)
            } catch (e: Throwable) {
                // Removes both partial files and resumes with the error, so the caller's
                // runBlocking rethrows it.
                deleteIfExists(tmpFilePath)
                deleteIfExists(outputFilePath)
                e.printStackTrace()
                continuation.resumeWithException(e)
            }
        }
    }
}
