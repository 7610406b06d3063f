/*
 * Reports whether local photos can be used: the Photos content source must be connected and photo
 * permission granted. It takes the first list from the content source store and passes it through
 * a private flow that picks out the Photos entry.
 */
package app.component.data

import android.content.Context
import com.timehop.data.ContentSource
import com.timehop.data.Source
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LocalPhotosConnectedCoroutine(
    private val repository: ComponentsRepository,
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {
        val sources = repository.contentSourceStore.data
        val photosSource = PhotosSourceFlow(sources).first()
        // A missing Photos entry or a null connected flag both count as not connected, and then
        // the permission is never read.
        val connectedToPhotos = photosSource?.connected == true

        // Consume the contentSourceStore.getData flow first, then try to read the current permissions.
        return connectedToPhotos && context.getPhotoPermission().permissionGranted
    }

    private class PhotosSourceFlow(
        private val sources: Flow<List<ContentSource>>
    ) : Flow<ContentSource?> {

        override suspend fun collect(collector: FlowCollector<ContentSource?>) {
            return sources.collect(PhotosFilteringCollector(collector))
        }

        private class PhotosFilteringCollector(
            private val collector: FlowCollector<ContentSource?>
        ) : FlowCollector<List<ContentSource>> {
            override suspend fun emit(value: List<ContentSource>) {
                // Emits null when the list has no Photos entry, so first() still completes with a
                // value.
                collector.emit(value.firstOrNull { it.source == Source.Photos })
            }
        }
    }
}
