package app.component.data

import androidx.datastore.core.DataStore
import app.featureprovider.FeatureProvider
import app.features.StreakStateStore
import com.timehop.api.DayService
import com.timehop.component.Album
import com.timehop.component.Component
import com.timehop.component.Media
import com.timehop.component.Outro
import com.timehop.data.ContentSource
import core.UserStreakDataProvider
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

/**
 * Loads a day's components from the day service.
 */
class ComponentsRepository(
    val dayService: DayService,
    val memoriesRepo: UserStreakDataProvider,
    val streakStateStore: StreakStateStore,
    val contentSourceStore: DataStore<List<ContentSource>>,
    val featureProvider: FeatureProvider,
) {
    /**
     * The sample-content header value: "true" asks the server for sample memories while none of
     * the user's content sources is connected.
     */
    suspend fun dayHash(): String = contentSourceStore.data.first().none { it.connected }.toString()

    /**
     * The components of the day with the given key; a failed call throws.
     */
    suspend fun loadDay(dayHash: String): List<Component> {
        val response = dayService.fetchDay(dayHash, dayHash())
        return response.body() ?: throw HttpException(response)
    }

    /**
     * Takes the streak of the day's outro (its count and badge) as the user's; without a day's
     * components, or an outro in them, the stored streak stays.
     */
    suspend fun updateUserStreakData(dayComponents: List<Component>?) {
        val streak = dayComponents?.filterIsInstance<Outro>()?.lastOrNull()?.streak ?: return
        memoriesRepo.updateStreakCounterFlow(streak.count)
        memoriesRepo.updateBadge(streak.badgeUrl)
    }

    /**
     * The day's photos and videos: each year's cards that are media, with the photos of its
     * albums in the album's place.
     */
    fun filterMedia(components: List<Component>): List<Media> =
        components.filter { IsYearPredicate(it) as Boolean }
            .flatMap { YearCardsMapper()(it) as List<*> }
            .filter { MediaOrAlbumFilter()(it) as Boolean }
            .flatMap { if (it is Album) it.photos else listOf(it as Media) }
}
