package settings.theme

import app.component.data.FeatureFlagRepository
import app.features.SubscriptionCoordinator
import com.timehop.ui.data.CustomTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CustomThemeDependencies(
    val subscriptionCoordinator: SubscriptionCoordinator,
    val featureFlagsRepo: FeatureFlagRepository,
    val scope: CoroutineScope,
    val currentThemeFlow: Flow<CustomTheme>,
) {
    /**
     * The view model exposes this as a read-only StateFlow; it starts holding no theme items.
     */
    val state = MutableStateFlow(CustomThemeState())
}
