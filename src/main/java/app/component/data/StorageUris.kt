package app.component.data

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.timehop.data.Storage

/**
 * Returns the images content URI for the given storage: the one from
 * [android.provider.MediaStore.Images.Media.getContentUri] for its volume when scoped storage is available,
 * otherwise [android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI] or
 * [android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI].
 */
val Storage.imageContentUri: Uri get() {
    // On Q and later each storage maps to its own volume URI; only here do Primary and External
    // differ.
    return if (isScopedStorageAvailable()) {
        when (this) {
            Storage.Internal -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
            Storage.External -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            Storage.Primary -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
    } else {
        // Before Q there is no primary-volume constant, so Primary shares the external content
        // URI.
        when (this) {
            Storage.Internal -> MediaStore.Images.Media.INTERNAL_CONTENT_URI
            Storage.External, Storage.Primary -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }
}

/**
 * Returns the videos content URI for the given storage: the one from
 * [MediaStore.Video.Media.getContentUri] for its volume when scoped storage is available,
 * otherwise [MediaStore.Video.Media.INTERNAL_CONTENT_URI] or [MediaStore.Video.Media.EXTERNAL_CONTENT_URI].
 */
val Storage.videoContentUri: Uri get() {
    // Same mapping as imageContentUri, applied to video URIs; keep the two in step.
    return if (isScopedStorageAvailable()) {
        when (this) {
            Storage.Internal -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
            Storage.External -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            Storage.Primary -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
    } else {
        when (this) {
            Storage.Internal -> MediaStore.Video.Media.INTERNAL_CONTENT_URI
            Storage.External, Storage.Primary -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }
}

/**
 * Returns true if the version of the SDK on the device should have access to MediaStore.VOLUME_INTERNAL
 * or MediaStore.VOLUME_EXTERNAL_PRIMARY.
 */
fun isScopedStorageAvailable() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
