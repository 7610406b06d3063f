/*
 * Fills a lazy grid with one cell per theme item from the given state, in list order. For an
 * unlocked theme, a cell's click sends a ChangeTheme intent to the view model's callback. For a
 * locked theme, it logs a paywall stat and opens the paywall screen. The selected cell is drawn
 * with its preview zoomed.
 */
package settings.theme

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import com.timehop.analytics.stats.PaywallStats
import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.PaywallActivity

class ThemeGridContent(
    val state: CustomThemeState,
    val onThemeClick: (CustomThemeIntent) -> Unit,
    val context: Context,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(state.customThemeData) { item: ThemeItem ->
            val onClick =
                remember(item, onThemeClick, context) {
                    {
                        if (item.isUnlocked) {
                            onThemeClick(CustomThemeIntent.ChangeTheme(item.customTheme))
                        } else {
                            // A locked theme never changes the selection; its click only records
                            // the paywall display and starts the paywall screen for the pro-themes
                            // entitlement.
                            PaywallStats.logShownOnThemes()
                            PaywallActivity.launch(
                                context,
                                EntitlementIconData.ProThemes,
                                PaywallActivity.PaywallSource.ProTheme,
                            )
                        }
                    }
                }

            ResourceTypeOption(
                isSelected = item.isSelected,
                isAvailable = item.isUnlocked,
                name = item.customTheme.stringResId,
                type = item.customTheme.resourceType,
                resource = item.customTheme.resourceResId,
                zoomImage = item.isSelected,
                onClick = onClick,
            )
        }
    }
}
