package repo;

import android.app.Application;

import app.features.ThemeColorProvider;

import com.timehop.TimehopApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Built from the application, ahead of the theme manager in the graph: the theme manager is read
 * from the application's component when the provider is first asked.
 */
public final class ThemeColorProviderFactory implements Factory<ThemeColorProvider> {
    private final Provider<Application> applicationProvider;

    public ThemeColorProviderFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ThemeColorProvider get() {
        TimehopApplication application = (TimehopApplication) applicationProvider.get();
        return new ui.theme.ThemeColorProvider(application.getAppComponent().getThemeManager());
    }
}
