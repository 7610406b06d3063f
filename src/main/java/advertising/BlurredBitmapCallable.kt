package advertising

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.util.concurrent.Callable

/**
 * Saves a rendered share bitmap as the share JPEG, and a blurred copy of it ("blur", the share
 * screen's background), made by scaling it down to an eighth and back up. Gives both files.
 */
class BlurredBitmapCallable(private val context: Context, private val bitmap: Bitmap) : Callable<Pair<File, File>> {
    override fun call(): Pair<File, File> {
        val share = ImageFileWriter.save(context, null, bitmap, Bitmap.CompressFormat.JPEG)
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 8), maxOf(1, bitmap.height / 8), true)
        val blurred = Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        return share to ImageFileWriter.save(context, "blur", blurred, Bitmap.CompressFormat.JPEG)
    }
}
