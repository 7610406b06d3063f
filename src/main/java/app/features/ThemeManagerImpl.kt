package app.features

import android.content.res.Configuration
import android.content.res.Resources
import androidx.datastore.core.DataStore
import app.coroutines.CoroutineScopeProvider
import com.timehop.DayActivity
import com.timehop.ui.data.CustomTheme
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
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
    resources: Resources,
) : ThemeManager {
    var currentTheme: CustomTheme = CustomTheme.Auto

    /** The device's night mode, which picks the Auto theme's colours (ThemeChangeObserver). */
    val featureFlags = NightMode(resources)

    /** The shown theme's name in lower case, as ThemeChangeObserver last applied it. */
    val themeLabel = MutableStateFlow(currentTheme.name.lowercase(Locale.ROOT))

    private val listeners = CopyOnWriteArrayList<DayActivity.ThemeChangeListener>()

    private val shownTheme: Flow<CustomTheme> =
        combine(themeStore.data, subscriptionCoordinator.getMembershipOptionFlow()) { theme, membership ->
            theme.shownFor(membership)
        }
            .distinctUntilChanged()

    override fun init() {
        scopeProvider.appScope().launch { ThemeChangeObserver(this@ThemeManagerImpl).observeThemeChange() }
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

    /** Whether the device is in night mode, read from the app's resources. */
    class NightMode(private val resources: Resources) {
        fun observe(): Flow<Boolean> = flow {
            emit(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        }
    }
}
