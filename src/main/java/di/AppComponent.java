package di;

import ads.AdvertisingIdStore;
import ads.AdvertisingSettings;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.timehop.AuthHandler;
import com.timehop.DayActivity;
import com.timehop.FirebaseMessagingReceiver;
import com.timehop.TimehopApplication;
import com.timehop.advertising.AdFeatures;
import com.timehop.advertising.AdFeatures_Factory;
import com.timehop.advertising.AdvertisingSettingsImpl_Factory;
import com.timehop.api.AdReportService;
import com.timehop.api.AuthService;
import com.timehop.api.DayService;
import com.timehop.api.TimehopService;
import com.timehop.data.DataManager;
import com.timehop.session.DayManager;
import com.timehop.session.DayManager_Factory;
import com.timehop.session.SessionManager;
import com.timehop.session.UserStreakDataProviderImpl;
import com.timehop.session.UserStreakDataProviderImpl_Factory;
import com.timehop.sharing.ShareManager;
import com.timehop.ui.data.CustomTheme;
import com.timehop.widget.TimehopWidgetReceiver;

import core.DayFetcher;
import core.DayLoader;
import core.DeviceRepository;
import app.component.data.FeatureFlagRepository;
import core.JsonSerializer;
import core.PhotoRepository;
import app.di.StreakRepositoryProvider;
import core.UserStreakDataProvider;

import dagger.android.DispatchingAndroidInjector;

import day.DayScreenDependencies;

import f2.i_2;

import interceptors.AdHeaders;
import interceptors.AppHeaders;

import loader.ThemeLoader;
import loader.ThemeLoaderFactory;

import modules.AdHeadersFactory;
import modules.AppHeadersFactory;
import modules.AuthServiceFactory;
import modules.CacheFactory;
import modules.CustomThemeStoreFactory;
import modules.DataManagerFactory;
import modules.DayLoaderFactory;
import modules.DayServiceFactory;
import modules.DeviceRepositoryFactory;
import modules.EntitlementSourceFactory;
import modules.FeatureFlagRepositoryFactory;
import modules.FeatureRegistryFactory;
import modules.JsonConverterFactory;
import modules.JsonSerializerFactory;
import modules.MediaDownloaderFactory;
import modules.OkHttpClientFactory;
import modules.PhotoRepositoryFactory;
import modules.PreferenceStoreFactory;
import modules.RemoteConfigAgentFactory;
import modules.SecondaryPreferenceStoreFactory;
import modules.SessionManagerFactory;
import modules.SharedPreferencesFactory;
import modules.StreakRepositoryFactory;
import modules.SwitchingProviderFactory;
import modules.TimehopServiceFactory;
import modules.UserHeadersFactory;

import network.ApiBuilder;
import network.ApiBuilderFactory;
import content.sourcerepo.ConnectionRepository;
import network.ConnectionRepositoryFactory;

import app.injection.x2_2;

import okhttp3.OkHttpClient;

import remote.RemoteConfigAgent;

import repo.DayStateStore;
import repo.DayStateStoreFactory;
import app.features.EntitlementStore;
import repo.EntitlementStoreFactory;
import repo.FeatureRegistry;
import repo.SettingsStore;
import repo.SettingsStoreFactory;
import app.features.StreakStateStore;
import repo.StreakStateStoreFactory;
import app.features.SubscriptionCoordinator;
import repo.SubscriptionCoordinatorFactory;
import repo.ThemeAssetsFactory;
import app.features.ThemeColorProvider;
import repo.ThemeColorProviderFactory;
import repo.ThemeManagerFactory;
import repo.ThemeSelection;
import com.timehop.data.UserRepository;
import repo.UserRepositoryFactory;

import settings.DaySettingsFactory;

import share.ShareIntentFactory;

import support.AdConfig;
import support.AdConfigFactory;
import support.AdvertisingIdStoreFactory;
import advertising.MediaDownloader;
import app.component.data.ShortLivedCodeRepository;
import support.ShortLivedCodeRepositoryFactory;

import ui.theme.ThemeManager;
import theme.ThemeSelectionFactory;

/**
 * Primary component for application-scoped dependencies.
 */
public final class AppComponent implements AppComponentApi {
    /**
     * Points at this same instance, so any holder of the component reaches the root through
     * appComponent. DayActivityBuilderProvider passes it to each factory it builds.
     */
    public final AppComponent appComponent = this;
    public final qd.d_2 applicationInstance;
    public final qd.e_2<Application> applicationProvider;
    public final qd.e_2<OkHttpClient> okHttpClientProvider;
    public final qd.e_2<JsonSerializer> jsonSerializerProvider;
    public final qd.e_2<ApiBuilder> apiBuilderProvider;
    public final qd.e_2<AppHeaders> appHeadersProvider;
    public final qd.e_2<AdvertisingSettings> advertisingSettingsProvider;
    public final qd.e_2<AdvertisingIdStore> advertisingIdStoreProvider;
    public final qd.e_2<AdHeaders> adHeadersProvider;
    public final qd.e_2<SharedPreferences> sharedPreferencesProvider;
    public final ConnectionRepositoryFactory connectionRepositoryFactory;
    public final qd.e_2<TimehopService> timehopServiceProvider;
    public final qd.e_2<i_2<j2.d_2>> preferenceStoreProvider;
    public final qd.e_2<ThemeLoader> themeLoaderProvider;
    public final qd.e_2<FeatureFlagRepository> featureFlagRepositoryProvider;
    public final qd.e_2<RemoteConfigAgent> remoteConfigAgentProvider;
    public final qd.e_2<StreakRepositoryProvider> streakRepositoryProvider;
    public final qd.e_2<i_2<j2.d_2>> secondaryPreferenceStoreProvider;
    public final qd.e_2<AuthService> authServiceProvider;
    public final qd.e_2<DeviceRepository> deviceRepositoryProvider;
    public final qd.e_2<EntitlementStore> entitlementStoreProvider;
    public final qd.e_2<SettingsStore> settingsStoreProvider;
    public final qd.e_2<FeatureRegistry> featureRegistryProvider;
    public final qd.e_2<DataManager> dataManagerProvider;
    public final qd.e_2<SubscriptionCoordinator> subscriptionCoordinatorProvider;
    public final qd.e_2<SessionManager> sessionManagerProvider;
    public final qd.e_2<DayManager> dayManagerProvider;
    public final qd.e_2<DayStateStore> dayStateStoreProvider;
    public final qd.e_2<UserRepository> userRepositoryProvider;
    public final qd.e_2<DayService> dayServiceProvider;
    public final qd.e_2<UserStreakDataProviderImpl> userStreakProvider;
    public final qd.e_2<StreakStateStore> streakStateStoreProvider;
    public final qd.e_2<DayLoader> dayLoaderProvider;
    public final qd.e_2<Cache> cacheProvider;
    public final qd.e_2<PhotoRepository> photoRepositoryProvider;
    public final qd.e_2<MediaDownloader> mediaDownloaderProvider;
    public final qd.e_2<AdConfig> adConfigProvider;
    public final qd.e_2<ThemeColorProvider> themeColorProvider;
    public final qd.e_2<i_2<CustomTheme>> customThemeStoreProvider;
    public final qd.e_2<ThemeManager> themeManagerProvider;
    public final qd.e_2<ShortLivedCodeRepository> shortLivedCodeRepositoryProvider;
    public final DayActivityBuilderProvider dayActivityBuilderProvider;
    public final FirebaseReceiverBuilderProvider firebaseReceiverBuilderProvider;
    public final SwitchingProviderFactory dayProviderFactory;
    public final AdFeatures_Factory adFeaturesFactory;
    public final ShareIntentFactory shareIntentFactory;
    public final qd.e_2<AdReportService> adReportServiceProvider;
    public final qd.e_2<ThemeSelection> themeSelectionProvider;

    /**
     * Builds the whole binding graph once, in dependency order. Each factory receives the provider
     * objects themselves, so every provider field must be assigned before the line that passes it.
     * Reading a blank final field by simple name before assignment is a compile error, so a wrong
     * order does not compile.
     */
    public AppComponent(TimehopApplication application) {
        // Rejects a null application before any provider is built.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        applicationInstance = new qd.d_2<>(application);
        applicationProvider = qd.b_2.b(applicationInstance);
        okHttpClientProvider = qd.b_2.b(new OkHttpClientFactory(applicationProvider));
        jsonSerializerProvider = qd.b_2.b(JsonSerializerFactory.InstanceHolder.INSTANCE);
        // Only the API builder takes the converter, so its provider stays a local rather than a
        // field.
        qd.e_2 converterProvider = qd.b_2.b(new JsonConverterFactory(jsonSerializerProvider));
        apiBuilderProvider = qd.b_2.b(new ApiBuilderFactory(okHttpClientProvider, converterProvider));
        appHeadersProvider = qd.b_2.b(new AppHeadersFactory(applicationProvider));
        advertisingSettingsProvider = qd.b_2.b(AdvertisingSettingsImpl_Factory.create());
        advertisingIdStoreProvider = qd.b_2.b(new AdvertisingIdStoreFactory(applicationProvider));
        adHeadersProvider = qd.b_2.b(new AdHeadersFactory(advertisingSettingsProvider, applicationProvider, advertisingIdStoreProvider));
        sharedPreferencesProvider = qd.b_2.b(new SharedPreferencesFactory(applicationProvider));
        // Kept unwrapped and passed directly to the service, remote-config, auth, device and
        // day-service factories.
        connectionRepositoryFactory = new ConnectionRepositoryFactory(sharedPreferencesProvider);
        // Takes the API builder, both header providers and the connection repository factory, so
        // all four must exist before this line.
        timehopServiceProvider = qd.b_2.b(new TimehopServiceFactory(apiBuilderProvider, appHeadersProvider, adHeadersProvider, connectionRepositoryFactory));
        preferenceStoreProvider = qd.b_2.b(new PreferenceStoreFactory(applicationProvider));
        themeLoaderProvider = qd.b_2.b(ThemeLoaderFactory.InstanceHolder.INSTANCE);
        featureFlagRepositoryProvider = qd.b_2.b(new FeatureFlagRepositoryFactory(preferenceStoreProvider, timehopServiceProvider, themeLoaderProvider));
        remoteConfigAgentProvider = qd.g_2.a(new RemoteConfigAgentFactory(applicationProvider, timehopServiceProvider, featureFlagRepositoryProvider, connectionRepositoryFactory));
        qd.e_2<Application> app = applicationProvider;
        // The application provider is passed twice, as both the first and the fourth argument.
        streakRepositoryProvider = qd.g_2.a(new StreakRepositoryFactory(app, timehopServiceProvider, themeLoaderProvider, app));
        secondaryPreferenceStoreProvider = qd.g_2.a(new SecondaryPreferenceStoreFactory(applicationProvider));
        authServiceProvider = qd.b_2.b(new AuthServiceFactory(apiBuilderProvider, adHeadersProvider, connectionRepositoryFactory));
        deviceRepositoryProvider = qd.g_2.a(new DeviceRepositoryFactory(applicationProvider, themeLoaderProvider, connectionRepositoryFactory));
        // Only the entitlement store takes this source, so it stays local.
        qd.e_2 entitlementSourceProvider = qd.b_2.b(new EntitlementSourceFactory(applicationProvider));
        entitlementStoreProvider = qd.b_2.b(new EntitlementStoreFactory(themeLoaderProvider, timehopServiceProvider, entitlementSourceProvider));
        settingsStoreProvider = qd.b_2.b(new SettingsStoreFactory(secondaryPreferenceStoreProvider, themeLoaderProvider));
        featureRegistryProvider = qd.b_2.b(FeatureRegistryFactory.InstanceHolder.INSTANCE);
        dataManagerProvider = qd.g_2.a(new DataManagerFactory(applicationProvider, timehopServiceProvider, themeLoaderProvider, jsonSerializerProvider, advertisingSettingsProvider, settingsStoreProvider));
        // Takes eight providers, including dataManagerProvider. Session manager, ad config and
        // theme manager take this provider in turn, so it must come before them.
        subscriptionCoordinatorProvider = qd.b_2.b(new SubscriptionCoordinatorFactory(preferenceStoreProvider, entitlementStoreProvider, themeLoaderProvider, settingsStoreProvider, featureFlagRepositoryProvider, timehopServiceProvider, featureRegistryProvider, dataManagerProvider));
        sessionManagerProvider = qd.g_2.a(new SessionManagerFactory(secondaryPreferenceStoreProvider, applicationProvider, authServiceProvider, advertisingSettingsProvider, timehopServiceProvider, themeLoaderProvider, sharedPreferencesProvider, deviceRepositoryProvider, subscriptionCoordinatorProvider, advertisingIdStoreProvider));
        dayManagerProvider = qd.b_2.b(DayManager_Factory.create(sharedPreferencesProvider));
        // Chain order: dayManager, then dayStateStore, userRepository, userHeaders and finally
        // dayServiceProvider, with each one feeding the next.
        dayStateStoreProvider = qd.b_2.b(new DayStateStoreFactory(secondaryPreferenceStoreProvider, themeLoaderProvider, dayManagerProvider));
        userRepositoryProvider = qd.b_2.b(new UserRepositoryFactory(themeLoaderProvider, dayStateStoreProvider));
        qd.e_2 userHeadersProvider = qd.b_2.b(new UserHeadersFactory(userRepositoryProvider));
        dayServiceProvider = qd.b_2.b(new DayServiceFactory(apiBuilderProvider, appHeadersProvider, adHeadersProvider, connectionRepositoryFactory, userHeadersProvider));
        userStreakProvider = qd.b_2.b(UserStreakDataProviderImpl_Factory.create(secondaryPreferenceStoreProvider));
        streakStateStoreProvider = qd.b_2.b(new StreakStateStoreFactory(secondaryPreferenceStoreProvider, themeLoaderProvider, timehopServiceProvider, userStreakProvider));
        // A plain factory, not wrapped, that only the day loader takes.
        DaySettingsFactory daySettingsFactory = new DaySettingsFactory(sharedPreferencesProvider);
        dayLoaderProvider = qd.g_2.a(new DayLoaderFactory(applicationProvider, dayServiceProvider, userStreakProvider, streakStateStoreProvider, daySettingsFactory));
        cacheProvider = qd.b_2.b(new CacheFactory(applicationProvider));
        photoRepositoryProvider = qd.g_2.a(new PhotoRepositoryFactory(applicationProvider, timehopServiceProvider));
        mediaDownloaderProvider = qd.b_2.b(new MediaDownloaderFactory(okHttpClientProvider, applicationProvider));
        adConfigProvider = qd.b_2.b(new AdConfigFactory(applicationProvider, themeLoaderProvider, secondaryPreferenceStoreProvider, subscriptionCoordinatorProvider));
        themeColorProvider = qd.b_2.b(new ThemeColorProviderFactory(applicationProvider));
        customThemeStoreProvider = qd.b_2.b(new CustomThemeStoreFactory(applicationProvider));
        qd.e_2 themeAssetsProvider = qd.b_2.b(new ThemeAssetsFactory(applicationProvider));
        themeManagerProvider = qd.b_2.b(new ThemeManagerFactory(advertisingIdStoreProvider, customThemeStoreProvider, themeLoaderProvider, subscriptionCoordinatorProvider, themeAssetsProvider));
        shortLivedCodeRepositoryProvider = qd.b_2.b(ShortLivedCodeRepositoryFactory.InstanceHolder.INSTANCE);
        // These capture this before the constructor finishes. They touch the component only inside
        // get(), and appComponent is already set because field initializers run before the
        // constructor body.
        dayActivityBuilderProvider = new DayActivityBuilderProvider(this);
        firebaseReceiverBuilderProvider = new FirebaseReceiverBuilderProvider(this);
        // Uses the same SwitchingProviderFactory type as the ad report binding below, but the
        // trailing integer differs (1 here, 0 there), and this one is stored without qd.b_2.b.
        dayProviderFactory = new SwitchingProviderFactory(dayManagerProvider, dayServiceProvider, 1);
        adFeaturesFactory = AdFeatures_Factory.create(sharedPreferencesProvider);
        shareIntentFactory = new ShareIntentFactory(mediaDownloaderProvider);
        adReportServiceProvider = qd.b_2.b(new SwitchingProviderFactory(apiBuilderProvider, adHeadersProvider, 0));
        themeSelectionProvider = qd.b_2.b(new ThemeSelectionFactory(themeManagerProvider));
    }

    @Override
    public final StreakRepositoryProvider getStreakRepositoryProvider() {
        return streakRepositoryProvider.get();
    }

    @Override
    public final DayFetcher getDayFetcher() {
        // Returns a new DayFetcher on each call, built from the current day manager and day
        // service.
        return new DayFetcher(dayManagerProvider.get(), dayServiceProvider.get());
    }

    @Override
    public final DayManager getDayManager() {
        return dayManagerProvider.get();
    }

    public final AdFeatures getAdFeatures() {
        // Returns a new AdFeatures on every call.
        return new AdFeatures(sharedPreferencesProvider.get());
    }

    public final DispatchingAndroidInjector<Object> createInjector() {
        DayActivityBuilderProvider dayActivityProvider = dayActivityBuilderProvider;
        FirebaseReceiverBuilderProvider firebaseProvider = firebaseReceiverBuilderProvider;
        x2_2.e(DayActivity.class, dayActivityProvider);
        x2_2.e(FirebaseMessagingReceiver.class, firebaseProvider);
        // The array alternates each injectable class with its builder provider, so registering a
        // new type means adding both entries.
        com.google.common.collect.q_2 injectorFactories = com.google.common.collect.q_2.n(2,
                new Object[]{DayActivity.class, dayActivityProvider, FirebaseMessagingReceiver.class, firebaseProvider}, null);
        com.google.common.collect.q_2 emptyFactories = com.google.common.collect.q_2.p;
        return new DispatchingAndroidInjector<>(injectorFactories, emptyFactories);
    }

    @Override
    public final SubscriptionCoordinator getSubscriptionCoordinator() {
        return subscriptionCoordinatorProvider.get();
    }

    @Override
    public final void injectWidget(TimehopWidgetReceiver widget) {
        // Only sharedPreferences is assigned here.
        widget.sharedPreferences = sharedPreferencesProvider.get();
    }

    @Override
    public final ThemeColorProvider getThemeColorProvider() {
        return themeColorProvider.get();
    }

    @Override
    public final UserStreakDataProvider getUserStreakDataProvider() {
        return userStreakProvider.get();
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return settingsStoreProvider.get();
    }

    @Override
    public final TimehopService getTimehopService() {
        return timehopServiceProvider.get();
    }

    @Override
    public final SessionManager getSessionManager() {
        return sessionManagerProvider.get();
    }

    @Override
    public final StreakStateStore getStreakStateStore() {
        return streakStateStoreProvider.get();
    }

    @Override
    public final ThemeLoader getThemeLoader() {
        return themeLoaderProvider.get();
    }

    @Override
    public final AdConfig getAdConfig() {
        return adConfigProvider.get();
    }

    @Override
    public final UserRepository getUserRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public final EntitlementStore getEntitlementStore() {
        return entitlementStoreProvider.get();
    }

    @Override
    public final Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public final AdvertisingIdStore getAdvertisingIdStore() {
        return advertisingIdStoreProvider.get();
    }

    @Override
    public final ShortLivedCodeRepository getShortLivedCodeRepository() {
        return shortLivedCodeRepositoryProvider.get();
    }

    @Override
    public final DataManager getDataManager() {
        return dataManagerProvider.get();
    }

    @Override
    public final ConnectionRepository getConnectionRepository() {
        // Returns a new ConnectionRepository on every call, built directly from the shared
        // preferences.
        return new ConnectionRepository(sharedPreferencesProvider.get());
    }

    @Override
    public final DayScreenDependencies getDayScreenDependencies() {
        // Resolves seven bindings on every call and wraps them in a new DayScreenDependencies.
        return new DayScreenDependencies(dayManagerProvider.get(), sessionManagerProvider.get(), featureFlagRepositoryProvider.get(), dayLoaderProvider.get(), cacheProvider.get(), timehopServiceProvider.get(), sharedPreferencesProvider.get());
    }

    @Override
    public final ThemeManager getThemeManager() {
        return themeManagerProvider.get();
    }

    @Override
    public final SharedPreferences sharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public final OkHttpClient getHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public final void injectAuthHandler(AuthHandler handler) {
        // Assigns five fields on every call, replacing whatever the handler already held; the
        // handler must not be null.
        handler.sharedPreferences = sharedPreferencesProvider.get();
        handler.themeLoader = themeLoaderProvider.get();
        handler.themeManager = themeManagerProvider.get();
        handler.featureFlagRepository = featureFlagRepositoryProvider.get();
        handler.sessionManager = sessionManagerProvider.get();
    }

    @Override
    public final RemoteConfigAgent getRemoteConfigAgent() {
        return remoteConfigAgentProvider.get();
    }

    @Override
    public final PhotoRepository getPhotoRepository() {
        return photoRepositoryProvider.get();
    }

    @Override
    public final ShareManager getShareManager() {
        // Returns a new ShareManager on each call, wrapping the media downloader.
        return new ShareManager(mediaDownloaderProvider.get());
    }

    @Override
    public final AdvertisingSettings getAdvertisingSettings() {
        return advertisingSettingsProvider.get();
    }

    @Override
    public final FeatureFlagRepository getFeatureFlagRepository() {
        return featureFlagRepositoryProvider.get();
    }
}
