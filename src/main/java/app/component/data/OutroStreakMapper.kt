/*
 * Pass-through mapper for a day's component list: it stores streak state from the last Outro, then
 * blocks while the repository updates streak data and sets the memories counter to the number of
 * filtered media. It returns the same list.
 */
package app.component.data

import com.timehop.component.Component
import com.timehop.component.Outro
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class OutroStreakMapper(
    private val repository: ComponentsRepository
) : (Any?) -> Any? {
    override fun invoke(components: Any?): Any? {
        val components = components as ArrayList<Component>
        val streakStateStore = repository.streakStateStore
        // last throws when no element is an Outro, so the list must contain one.
        val component = components.last {
            it is Outro
        } as? Outro
        component?.let {
            it.streak.daysSincePaused?.let { days ->
                streakStateStore.setDaysSincePaused(days.toLong())
            }
            // A null isPaused is stored as not paused.
            streakStateStore.setPaused(it.streak.isPaused ?: false)
        }
        runBlocking(EmptyCoroutineContext) {

            repository.updateUserStreakData(components)

            components?.let { components ->
                val filteredComponents = repository.filterMedia(components)
                val photoCount = filteredComponents.count()
                repository.memoriesRepo.updateMemoriesCounterFlow(photoCount)
            }
        }
        return components
    }
}
