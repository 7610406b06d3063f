/*
 * Builds the graph's ThemeManager as a ThemeManagerImpl from the custom theme DataStore, a
 * coroutine scope, the subscription coordinator and the theme resources. The providers are kept as
 * they are and resolved only in get(), so each call yields a new manager.
 */
package repo;

import android.content.res.Resources;
import androidx.datastore.core.DataStore;
import app.coroutines.CoroutineScopeProvider;
import app.features.SubscriptionCoordinator;
import app.features.ThemeManagerImpl;
import com.timehop.ui.data.CustomTheme;
import dagger.internal.Factory;
import javax.inject.Provider;
import ui.theme.ThemeManager;

public final class ThemeManagerFactory implements Factory<ThemeManager> {
    private final Provider<DataStore<CustomTheme>> customThemeStoreProvider;
    private final Provider<CoroutineScopeProvider> scopeProvider;
    private final Provider<SubscriptionCoordinator> subscriptionCoordinatorProvider;
    private final Provider<Resources> themeAssetsProvider;

    /** The advertising id store that the graph passes is not read. */
    public ThemeManagerFactory(Provider<?> advertisingIdStoreProvider,
            Provider<DataStore<CustomTheme>> customThemeStoreProvider,
            Provider<CoroutineScopeProvider> scopeProvider,
            Provider<SubscriptionCoordinator> subscriptionCoordinatorProvider,
            Provider<Resources> themeAssetsProvider) {
        this.customThemeStoreProvider = customThemeStoreProvider;
        this.scopeProvider = scopeProvider;
        this.subscriptionCoordinatorProvider = subscriptionCoordinatorProvider;
        this.themeAssetsProvider = themeAssetsProvider;
    }

    @Override
    public ThemeManager get() {
        // Each call resolves all four providers, so building a manager also builds or fetches a
        // subscription coordinator; the constructor resolves nothing.
        return new ThemeManagerImpl(customThemeStoreProvider.get(), scopeProvider.get(),
                subscriptionCoordinatorProvider.get(), themeAssetsProvider.get());
    }
}
