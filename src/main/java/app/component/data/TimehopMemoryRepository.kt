package app.component.data

import com.timehop.api.DayService
import com.timehop.session.DayManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The count of the day's hidden memories, which the settings screen shows and unhides. */
class TimehopMemoryRepository(val dayManager: DayManager, val dayService: DayService) {
    val viewModelState = MutableStateFlow(0)
    val state: StateFlow<Int> = viewModelState

    /** Fetches the day's hidden count from the server. */
    suspend fun triggerUpdate(): Result<Any?> = runCatching {
        viewModelState.value = dayService.getHiddenCount(dayManager.getDayHash()).count
    }
}
