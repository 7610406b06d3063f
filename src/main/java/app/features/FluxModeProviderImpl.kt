package app.features

import app.coroutines.CoroutineScopeProvider
import com.timehop.features.FluxMode
import com.timehop.features.TimeSkipDay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The flux mode follows the time skip: today is TimeHop, a skipped-to day is TimeSkip. */
class FluxModeProviderImpl(scopeProvider: CoroutineScopeProvider, timeSkip: ModuleStateSource) : FluxModeProvider {
    private val mode = timeSkip.observeState()
        .map { if (it.day == TimeSkipDay.Today) FluxMode.TimeHop else FluxMode.TimeSkip }
        .stateIn(scopeProvider.stateScope(), SharingStarted.Eagerly, FluxMode.TimeHop)

    override fun current(): FluxMode = mode.value
}
