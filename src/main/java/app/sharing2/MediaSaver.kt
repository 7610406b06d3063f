package app.sharing2

import advertising.ImageFileWriter
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.component.data.imageContentUri
import app.component.data.isScopedStorageAvailable
import app.component.data.videoContentUri
import com.bumptech.glide.Glide
import com.timehop.data.Storage
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object MediaSaver {

    /**
     * Draws the given view into a screen-sized bitmap and saves it as a JPEG.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveBlurredView(view: View) {
        val width = view.resources.displayMetrics.widthPixels
        val height = view.resources.displayMetrics.heightPixels

        // Recycle pool
        val bitmapPool = Glide.get(view.context).bitmapPool

        // The pooled bitmap goes back in finally, so a failed draw or save still returns it.
        val b = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        try {
            // Draw the view into recycleBuffer
            view.draw(Canvas(b))

            // Save recycleBuffer
            ImageFileWriter.save(view.context, "blur", b, Bitmap.CompressFormat.JPEG)
        } finally {
            bitmapPool.put(b)
        }
    }

    /**
     * Hands the given file over to MediaStore.
     *
     * @param context  Context to open an output stream to MediaStore.
     * @param file     File to copy to MediaStore.
     * @param mimeType MIME type of the file to insert to MediaStore.
     * @return URI of the inserted file, or null if it couldn't be saved.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun insertIntoMediaStore(context: Context, file: File, mimeType: String): Uri? {
        // Any MIME type starting with "video" uses the video collection and Movies. Everything
        // else is stored as an image in Pictures.
        val isVideo = mimeType.startsWith("video")

        // Target volume for MediaStore to pick up.
        val volume = if (Storage.Primary.getCanWrite())
            // Internal storage is used only when the primary volume is not writable.
            Storage.Primary
        else
            Storage.Internal

        // Target collection for MediaStore to pick up.
        val collection = if (isVideo) volume.videoContentUri else volume.imageContentUri

        // Album to store the media in.
        val directory = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES

        // ContentValues for the media item to store in MediaStore.
        val now = System.currentTimeMillis()
        // DATE_ADDED and DATE_MODIFIED take seconds, so 12345678 ms becomes 12345.
        val unixTime = now / 1000
        val values = ContentValues()
        // The title drops only the last extension: clip.final.mp4 gives clip.final.
        values.put(MediaStore.Files.FileColumns.TITLE, file.name.substringBeforeLast('.'))
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.Files.FileColumns.DATE_ADDED, unixTime)
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, unixTime)
        values.put(MediaStore.Files.FileColumns.SIZE, file.length())
        if (isScopedStorageAvailable()) {
            // DATE_TAKEN keeps milliseconds, unlike the two dates above.
            values.put(MediaStore.Files.FileColumns.DATE_TAKEN, now)
            if (isVideo) {
                values.put(MediaStore.Files.FileColumns.DURATION, MediaMetadataRetriever().use { mmr ->
                    mmr.setDataSource(file.path)
                    // Missing duration metadata is recorded as 0 ms.
                    Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0")
                })
            }
            // This gives a relative path such as Pictures/Throwback/, with the trailing separator.
            values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, "${File(directory, "Throwback")}${File.separator}")
            // While pending, the item stays hidden from other apps until the copy is finished.
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 1)
        }

        val uri: Uri
        var inserted: Uri? = null
        try {
            // Insert the media in MediaStore to retrieve its URI.
            uri = context.contentResolver.insert(collection, values) ?: return null
            inserted = uri

            // Transfer the media file data to MediaStore.
            context.contentResolver.openOutputStream(uri, "w")?.use { pfd ->
                FileInputStream(file).use { fis ->
                    fis.copyTo(pfd, DEFAULT_BUFFER_SIZE)
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "Error saving media to MediaStore")

            // Remove the inserted item so no empty entry is left behind.
            inserted?.let { runCatching { context.contentResolver.delete(it, null, null) } }

            // Any failure during insert or copy is logged and yields null instead of a partial
            // URI.
            return null
        }

        try {
            // Clear the pending flag to make the media file available to the rest of the apps.
            values.clear()

            // Below scoped storage nothing was marked pending, so there is nothing to clear.
            if (isScopedStorageAvailable()) {
                values.put(MediaStore.Files.FileColumns.IS_PENDING, 0)

                context.contentResolver.update(uri, values, null, null)
            }

            return uri
        } catch (e: Exception) {
            Timber.w(e, "Error saving media to MediaStore")
        }

        return null
    }
}
