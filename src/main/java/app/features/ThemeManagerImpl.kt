package app.features

import androidx.datastore.core.DataStore
import app.coroutines.CoroutineScopeProvider
import com.timehop.DayActivity
import com.timehop.ui.data.CustomTheme
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ui.theme.ThemeManager
import ui.theme.currentCustomTheme

/**
 * Keeps the chosen custom theme in [themeStore]; the paid themes show only while the user has a
 * trial or a subscription.
 */
class ThemeManagerImpl(
    val themeStore: DataStore<CustomTheme>,
    private val scopeProvider: CoroutineScopeProvider,
    private val subscriptionCoordinator: SubscriptionCoordinator,
) : ThemeManager {
    var currentTheme: CustomTheme = CustomTheme.Auto

    private val listeners = CopyOnWriteArrayList<DayActivity.ThemeChangeListener>()

    private val shownTheme: Flow<CustomTheme> =
        combine(themeStore.data, subscriptionCoordinator.getMembershipOptionFlow()) { theme, membership ->
            theme.shownFor(membership)
        }
            .distinctUntilChanged()

    override fun init() {
        scopeProvider.appScope().launch {
            shownTheme.collect { theme ->
                currentTheme = theme
                currentCustomTheme = theme
                listeners.forEach { it.onThemeChanged() }
            }
        }
    }

    override fun observeCustomTheme(): Flow<CustomTheme> = shownTheme

    override fun getThemeIndex(): Int = currentTheme.ordinal

    override fun addListener(listener: DayActivity.ThemeChangeListener) {
        listeners.add(listener)
    }

    override fun getCustomTheme(): CustomTheme = currentTheme

    /**
     * Takes effect at once for getCustomTheme; the store is written in the app scope.
     */
    override fun setCustomTheme(customTheme: CustomTheme) {
        currentTheme = customTheme
        scopeProvider.appScope().launch { themeStore.updateData { customTheme } }
    }

    override fun removeListener(listener: DayActivity.ThemeChangeListener) {
        listeners.remove(listener)
    }
}
