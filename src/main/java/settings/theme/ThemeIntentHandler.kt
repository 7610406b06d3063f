/*
 * Carries out theme intents for CustomThemeViewModel inside its scope. A ChangeTheme intent sends
 * an analytics event, a log line and a stats call. It then stores the new theme through the theme
 * manager and emits a ThemeChanged label with the manager's theme index.
 */
package settings.theme

import app.analytics.EventLogger
import androidx.lifecycle.viewModelScope
import com.timehop.analytics.stats.PlusFeaturesStats
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Custom intent handler for theme intents that requires theme manager access.
 */
class ThemeIntentHandler(
    private val viewModel: CustomThemeViewModel,
) : (CustomThemeIntent) -> Unit {
    override fun invoke(intent: CustomThemeIntent) {
        // The work runs in the view model's scope, so it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            when (intent) {
                is CustomThemeIntent.ChangeTheme -> {
                    val theme = intent.theme
                    EventLogger.logEvent(
                        "Theme - Updated",
                        "theme" to theme.name
                    )

                    Logger.i("Theme updated: ${theme.name}")
                    PlusFeaturesStats.logThemesChange()
                    viewModel.themeManager.setCustomTheme(theme)
                    // The label is emitted from a separate coroutine started only after
                    // setCustomTheme returns, so getThemeIndex is read after the new theme has
                    // been stored.
                    viewModel.viewModelScope.launch {
                        viewModel.intents.emit(
                            CustomThemeLabel.ThemeChanged(
                                viewModel.themeManager.getThemeIndex(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
