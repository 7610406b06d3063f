package advertising

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes a rendered share image to the app's cache, where the share targets read it from. */
object ImageFileWriter {
    /**
     * Saves the bitmap under cache/share/ as "<name>.jpg" (or .png), a time-stamped name when
     * [name] is null, and returns the file.
     */
    @JvmStatic
    fun save(context: Context, name: String?, bitmap: Bitmap, format: Bitmap.CompressFormat): File {
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        val ext = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val file = File(dir, "${name ?: "share_${System.currentTimeMillis()}"}.$ext")
        FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        return file
    }
}
