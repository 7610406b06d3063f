/*
 * View model for the theme picker: on creation it starts observeState in its own scope and exposes
 * the resulting state read-only as uiState. Clicks go through a ThemeIntentHandler, which changes
 * the theme and then emits one-off labels on intents for the screen to react to.
 */
package settings.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.data.FeatureFlagRepository
import app.features.SubscriptionCoordinator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.theme.ThemeManager

class CustomThemeViewModel(
    val subscriptionCoordinator: SubscriptionCoordinator,
    val themeManager: ThemeManager,
    featureFlagsRepo: FeatureFlagRepository,
) : ViewModel() {
    /**
     * With no replay or buffer, a label emitted while nothing collects intentsFlow is dropped.
     */
    val intents = MutableSharedFlow<Any>()
    val intentsFlow = intents.asSharedFlow()
    val uiState: StateFlow<CustomThemeState>

    init {
        val dependencies =
            CustomThemeDependencies(
                subscriptionCoordinator = subscriptionCoordinator,
                featureFlagsRepo = featureFlagsRepo,
                scope = viewModelScope,
                currentThemeFlow = themeManager.observeCustomTheme(),
            )
        viewModelScope.launch {
            observeState(dependencies)
        }
        // Shows an empty theme list until both the theme flow and the membership flow have
        // emitted.
        uiState = dependencies.state.asStateFlow()
    }

    /**
     * A new handler is built for each click; it keeps no state of its own between calls.
     */
    fun onThemeClick(intent: CustomThemeIntent) = ThemeIntentHandler(this)(intent)
}
