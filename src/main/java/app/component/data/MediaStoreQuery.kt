package app.component.data

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.timehop.component.Media
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking
import com.timehop.data.Source
import java.util.Date

/**
 * The device's photos or videos (type "photo" or "video") at [uri] taken on the month and day of
 * [date] (yyyyMMdd), in any year, newest first. [sort] is the date column: datetaken holds
 * milliseconds, date_added seconds. A provider that answers nothing gives an empty list.
 */
fun MediaStoreQuery(sort: String, date: String, context: Context, uri: Uri, type: String): List<Media> {
    val seconds = if (sort == KEY_MEDIA_DATE_TAKEN) "$sort / 1000" else sort
    val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, sort)
    val selection = "strftime('%m%d', $seconds, 'unixepoch', 'localtime') = ?"
    val cursor = context.contentResolver.query(uri, projection, selection, arrayOf(date.substring(4, 8)), "$sort DESC")
        ?: return emptyList()
    return cursor.use {
        generateSequence { if (it.moveToNext()) it else null }.map { row ->
            val id = row.getLong(0)
            val millis = if (sort == KEY_MEDIA_DATE_TAKEN) row.getLong(2) else row.getLong(2) * 1000
            Media(
                type = type,
                metadata = Metadata(Date(millis), Source.Photos, id.toString(), null, false, row.getString(1)),
                analytics = Tracking(type),
                url = ContentUris.withAppendedId(uri, id).toString(),
                caption = null,
                actor = null,
                buttonAction = null,
            )
        }.toList()
    }
}
