package ralnolin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineScopeProvider
import app.features.StreakStateStore
import com.timehop.analytics.Mixpanel
import core.UserStreakDataProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Streak pause: the streak's state as the store and the streak counter give it, and the pause and
 * resume actions (intent) with their one-shot effects.
 */
class RalnoLinViewModel(
    val streakStateStore: StreakStateStore,
    scopeProvider: CoroutineScopeProvider,
    userStreakDataProvider: UserStreakDataProvider,
) : ViewModel() {
    private val mapper = RalnoLinMapper(streakStateStore, viewModelScope, userStreakDataProvider)

    val state: StateFlow<RalnoLinState> = mapper.state

    /** No replay: an effect sent while the screen isn't collecting is dropped. */
    val effectChannel = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = effectChannel

    /** Where the pause and resume calls run. */
    val dispatcher: CoroutineDispatcher = scopeProvider.ioDispatcher()

    init {
        viewModelScope.launch { MapCoroutine(mapper)() }
    }

    fun log(event: String) = Mixpanel.log(event)
}
