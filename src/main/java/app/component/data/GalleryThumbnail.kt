package app.component.data

import android.content.Context
import android.provider.MediaStore

/** The newest picture of the device's gallery (its content URI), or null when there is none. */
fun galleryThumbnailPath(context: Context): String? {
    val collection = com.timehop.data.Storage.External.imageContentUri
    return context.contentResolver.query(collection, arrayOf(MediaStore.Images.Media._ID), null, null,
        "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { cursor ->
        if (cursor.moveToFirst()) "$collection/${cursor.getLong(0)}" else null
    }
}
