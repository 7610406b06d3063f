package repo;

import app.features.ThemeColorProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import ui.theme.ThemeManager;

public final class ThemeColorProviderFactory implements Factory<ThemeColorProvider> {
    private final Provider<ThemeManager> themeManagerProvider;

    public ThemeColorProviderFactory(Provider<ThemeManager> themeManagerProvider) {
        this.themeManagerProvider = themeManagerProvider;
    }

    @Override
    public ThemeColorProvider get() {
        return new ui.theme.ThemeColorProvider(themeManagerProvider.get());
    }
}
