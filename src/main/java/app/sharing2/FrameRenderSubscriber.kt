/*
 * On subscription, takes an ARGB_8888 bitmap from Glide's pool, draws the ordered frames onto it
 * and writes it out as a JPEG. It then emits that file paired with "image/jpeg". When is2Photos is
 * set and the root has a View parent, it also saves a capture of the parent's blur_image view
 * through MediaSaver before emitting. Any exception goes to onError instead, and the bitmap always
 * goes back to the pool.
 */
package app.sharing2

import advertising.ImageFileWriter
import android.graphics.Bitmap
import android.util.Pair
import android.view.View
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import app.share.frame.ShareFragmentBinding
import com.bumptech.glide.Glide
import com.timehop.sharing.R
import com.timehop.sharing.ShareContentBuilder
import java.io.File

class FrameRenderSubscriber(
    private val binding: ShareFragmentBinding,
    private val shareWidth: Int,
    private val shareHeight: Int,
    private val shareContentBuilder: ShareContentBuilder,
    private val orderedFrames: ArrayList<View?>,
    private val offsetY: Int,
    private val is2Photos: Boolean
) : MaybeOnSubscribe<Pair<File, String>> {

    override fun subscribe(emitter: MaybeEmitter<Pair<File, String>>) {
        val context = binding.root.context

        // Recycle pool
        val bitmapPool = Glide.get(context).bitmapPool

        // Scale so that the shorter side reaches 1080 px
        val scale = maxOf(1080f / shareWidth.toFloat(),
                               1080f / shareHeight.toFloat())

        // For a 540x960 share area the scale is max(2.0, 1.125) = 2.0, so the pool is asked for a
        // 1080x1920 bitmap.
        val b = bitmapPool.get(
                Math.round(shareWidth * scale),
                Math.round(shareHeight * scale),
                Bitmap.Config.ARGB_8888
        )

        try {
            // Process story frames
            ShareContentBuilder.drawViews(b, orderedFrames,
                    scale,
                    offsetY)

            // Save recycleBuffer
            val file = ImageFileWriter.save(context, null, b, Bitmap.CompressFormat.JPEG)

            if (is2Photos && binding.root.parent is View) {
                // If the parent has no blur_image view, !! throws here, and the catch below
                // reports that through onError.
                val blurImageView = (binding.root.parent as View).findViewById<View>(R.id.blur_image)!!
                MediaSaver.saveBlurredView(blurImageView)
            }

            emitter.onSuccess(Pair.create(file, "image/jpeg"))
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            // This runs on success and on failure alike, so b must not be used once subscribe
            // returns.
            bitmapPool.put(b)
        }
    }
}
