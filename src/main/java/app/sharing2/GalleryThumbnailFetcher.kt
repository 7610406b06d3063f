/*
 * Emits the gallery thumbnail path into a LiveData builder. When READ_EXTERNAL_STORAGE is not
 * granted, it emits null without looking up the path.
 */
package app.sharing2

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import androidx.lifecycle.LiveDataScope
import app.component.data.galleryThumbnailPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<String?>.emitGalleryThumbnail(app: Application) {
    val thumbnail = if (PermissionChecker.checkSelfPermission(app,
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        null
    } else {
        // The path lookup runs on Dispatchers.IO, and emit then runs back in the scope's own
        // context.
        withContext(Dispatchers.IO) {
            galleryThumbnailPath(app)
        }
    }
    emit(thumbnail)
}
