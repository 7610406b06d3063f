/*
 * Paints a filled circle of the given color on a pooled bitmap of the output size, then draws the
 * source bitmap scaled into a rectangle inset by a padding dimension. Equality, hash and disk
 * cache key all depend only on color, so instances with the same color share cached results.
 */
package app.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.timehop.core.ui.R
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

class CircleBackgroundTransformation(private val color: Int) : Transformation<Bitmap> {
    /**
     * Holds a dimension resource id, which is resolved to pixels on each transform call.
     */
    private val padding = R.dimen.padding_micro
    private val idBytes = "com.timehop.glide.transformations.CircleBackground"
        .toByteArray(Charset.forName("UTF-8"))

    override fun transform(
        context: Context,
        resource: Resource<Bitmap?>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val bitmapPool = Glide.get(context).bitmapPool
        val newBitmap = bitmapPool[outWidth, outHeight, Bitmap.Config.ARGB_8888]
        val padDp = context.resources.getDimension(padding)
        val rect = RectF(padDp, padDp, (outWidth - padDp), (outHeight - padDp))
        val canvas = Canvas(newBitmap)
        // cx holds half the height and cy half the width; the circle is centered at (width/2,
        // height/2) with radius height/2, so a 100x80 output gives center (50, 40) and radius 40.
        val cx = (canvas.height / 2).toFloat()
        val cy = (outWidth / 2).toFloat()
        val paint = Paint().apply {
            color = this@CircleBackgroundTransformation.color
            flags = Paint.FILTER_BITMAP_FLAG
        }
        canvas.drawCircle(cy, cx, cx, paint)
        canvas.drawBitmap(resource.get()!!, null, rect, null)

        return BitmapResource.obtain(newBitmap, bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Appends the color as four big-endian bytes after the id, so each color gets its own
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleBackgroundTransformation && color == other.color
    }

    override fun hashCode(): Int {
        return color * -780307926
    }
}
