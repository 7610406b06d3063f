/*
 * Bundles the theme screen's inputs with a state flow, and observeState fills that flow from them.
 * observeState combines the current theme with the membership option and rewrites the state with
 * one item per theme. The state keeps its empty default until a caller runs observeState in a
 * coroutine and both source flows have emitted.
 */
package settings.theme

import app.component.data.FeatureFlagRepository
import app.membership.isTrialOrAbove
import app.features.SubscriptionCoordinator
import com.timehop.ui.data.CustomTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class CustomThemeDependencies(
    val subscriptionCoordinator: SubscriptionCoordinator,
    val featureFlagsRepo: FeatureFlagRepository,
    val scope: CoroutineScope,
    val currentThemeFlow: Flow<CustomTheme>,
) {
    val state = MutableStateFlow(CustomThemeState())
}

/** Keeps [CustomThemeDependencies.state] to the shown theme and the membership, one item a theme. */
suspend fun observeState(dependencies: CustomThemeDependencies) {
    // combine waits until both flows have emitted once, then emits again on each change of either;
    // collect keeps running until both sources complete or the caller is cancelled.
    combine(dependencies.currentThemeFlow, dependencies.subscriptionCoordinator.getMembershipOptionFlow()) { theme, membership ->
        CustomThemeState(CustomTheme.entries.map { ThemeItem(it, it == theme, !it.isPaid || membership.isTrialOrAbove()) })
    }.collect { dependencies.state.value = it }
}
