/*
 * Works out media read permissions and loads recent photos and videos from the media store.
 * loadRecentMedia checks photo permission first, then turns the cursor into a calendar with
 * parseDayCalendar. It queries photos, and videos too if allowed, from internal storage and, when
 * readable, external storage on the IO dispatcher. The results are merged and kept only if created
 * before that calendar's time. The permission helpers choose the permission by SDK level and add
 * the selected-media grant on Android 14 and up.
 */
package app.component.data

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import androidx.core.content.ContextCompat.checkSelfPermission
import com.timehop.component.Media
import com.timehop.data.MediaPermission
import com.timehop.data.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val KEY_MEDIA_DATE_TAKEN = "datetaken"
const val KEY_MEDIA_DATE_ADDED = "date_added"

/**
 * Full wins outright. Otherwise, on Android 14 and up, a granted selected-media permission gives
 * Limited, and everything else is None.
 */
fun getMediaPermission(context: Context, fullGranted: Boolean): MediaPermission {
  if (fullGranted) return MediaPermission.Full
  if (SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
    val limited =
      checkSelfPermission(context, READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED
    if (limited) return MediaPermission.Limited
  }
  return MediaPermission.None
}

suspend fun Context.loadRecentMedia(cursor: String): List<Media> {
  val context = this
  // Without photo access nothing is queried, even when video access would allow it.
  if (!context.getPhotoPermission().permissionGranted) return emptyList()
  val date = parseDayCalendar(cursor)
  // Items sort by date taken when isScopedStorageAvailable returns true, and by date added
  // otherwise.
  val sort = if (isScopedStorageAvailable()) KEY_MEDIA_DATE_TAKEN else KEY_MEDIA_DATE_ADDED
  // The query receives the raw cursor string, not the parsed calendar.
  val localPhotos = queryPhotos(context, cursor, sort)
  val localVideos =
    if (context.getVideoPermission().permissionGranted) queryVideos(context, cursor, sort)
    else emptyList()
  // Videos come before photos in the list. The filter keeps only items created strictly before the
  // parsed time, so an item at exactly that instant is dropped.
  return (localVideos + localPhotos).filter { m -> m.metadata.createdAt.before(date.time) }.toList()
}

internal suspend fun queryPhotos(context: Context, date: String, sort: String): List<Media> {
  val internalPhotos =
    withContext(Dispatchers.IO) {
      MediaStoreQuery(sort, date, context, Storage.Internal.imageContentUri, "photo")
    }
  // When external storage cannot be read it is skipped, leaving only internal results.
  val externalPhotos =
    if (!Storage.External.getCanRead()) emptyList()
    else
      withContext(Dispatchers.IO) {
        MediaStoreQuery(sort, date, context, Storage.External.imageContentUri, "photo")
      }
  // External results come before internal ones.
  return externalPhotos + internalPhotos
}

internal suspend fun queryVideos(context: Context, date: String, sort: String): List<Media> {
  val internalVideos =
    withContext(Dispatchers.IO) {
      MediaStoreQuery(sort, date, context, Storage.Internal.videoContentUri, "video")
    }
  val externalVideos =
    if (!Storage.External.getCanRead()) emptyList()
    else
      withContext(Dispatchers.IO) {
        MediaStoreQuery(sort, date, context, Storage.External.videoContentUri, "video")
      }
  return externalVideos + internalVideos
}

/**
 * For example, photos Full with videos Limited gives Limited, while photos Full with videos None
 * gives None, because Full needs both.
 */
fun getCombinedPermission(context: Context): MediaPermission {
  val photos = context.getPhotoPermission()
  val videos = context.getVideoPermission()
  return when {
    photos == MediaPermission.Full && videos == MediaPermission.Full -> MediaPermission.Full
    photos == MediaPermission.Limited || videos == MediaPermission.Limited ->
      MediaPermission.Limited
    else -> MediaPermission.None
  }
}

fun Context.getPhotoPermission(): MediaPermission {
  // Below Android 13, photos and videos both fall back to the same storage read permission.
  val permission =
    if (SDK_INT >= VERSION_CODES.TIRAMISU) READ_MEDIA_IMAGES
    else @Suppress("DEPRECATION") READ_EXTERNAL_STORAGE
  val fullGranted = checkSelfPermission(this, permission) == PERMISSION_GRANTED
  return getMediaPermission(this, fullGranted)
}

fun Context.getVideoPermission(): MediaPermission {
  val permission =
    if (SDK_INT >= VERSION_CODES.TIRAMISU) READ_MEDIA_VIDEO
    else @Suppress("DEPRECATION") READ_EXTERNAL_STORAGE
  val fullGranted = checkSelfPermission(this, permission) == PERMISSION_GRANTED
  return getMediaPermission(this, fullGranted)
}
