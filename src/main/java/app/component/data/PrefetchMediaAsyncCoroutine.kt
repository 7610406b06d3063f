/*
 * Prefetches a day on the IO dispatcher and collects the Media that the repository's filter takes
 * from its components into a list.
 */
package app.component.data

import com.timehop.component.Component
import com.timehop.component.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.toCollection

class PrefetchMediaAsyncCoroutine(
    private val repository: ComponentsRepository,
    private val dateKey: String
) {
    suspend operator fun invoke(): List<Media> {
        return flow {
            // A null body ends the flow without emitting, which gives an empty list.
            val components = repository.dayService.prefetchDay(
                dateKey,
                repository.dayHash()
            ).body() as ArrayList<Component>? ?: return@flow
            repository.filterMedia(components)
                .forEach { media ->
                    emit(media)
                }
        }.flowOn(Dispatchers.IO).toCollection(arrayListOf())
    }
}
