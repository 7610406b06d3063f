/*
 * Builds the app-wide dependency graph by hand in the Dagger style. The constructor turns each
 * binding into a Provider whose factory receives the providers it depends on. Most are wrapped in
 * DoubleCheck (one instance, created under a lock) or SingleCheck (one instance, cached without
 * locking), so each instance is created on its first get. Because factories capture providers when
 * they are constructed, the fields are assigned in dependency order. The AppComponentApi accessors
 * return these cached instances or assemble new holder objects over them. injectWidget and
 * injectAuthHandler copy bindings into fields, and createInjector maps DayActivity,
 * FirebaseMessagingReceiver and InstallReferrerReceiver to per-instance injector factories.
 */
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
import com.timehop.analytics.InstallReferrerReceiver;
import com.timehop.analytics.InstallReferrerReceiver_MembersInjector;
import com.timehop.data.preferences.StringPreference;
import com.timehop.advertising.AdFeatures_Factory;
import com.timehop.advertising.AdvertisingSettingsImpl_Factory;
import com.timehop.advertising.AdWaterfallLoad;
import com.timehop.advertising.applovin.AppLovinCardProvider_Factory;
import com.timehop.advertising.google.GoogleCardProvider_Factory;
import com.timehop.advertising.nimbus.NimbusCardProvider_Factory;
import com.timehop.api.AdReportService;
import com.timehop.api.AuthService;
import com.timehop.api.DayService;
import com.timehop.api.TimehopService;
import com.timehop.session.DayManager;
import com.timehop.session.DayManager_Factory;
import com.timehop.session.SessionManager;
import com.timehop.session.UserStreakDataProviderImpl;
import com.timehop.session.UserStreakDataProviderImpl_Factory;
import com.timehop.sharing.ShareContentBuilder;
import com.timehop.ui.data.CustomTheme;
import com.timehop.widget.TimehopWidgetReceiver;

import core.DayFetcher;
import core.feature.service.AppService;
import app.component.data.ComponentsRepository;
import core.DeviceRepository;
import app.component.data.FeatureFlagRepository;
import component.UserHolder;
import app.component.data.ScopedRepository;
import app.component.data.ViewModelFactory;
import app.features.DynamicModuleManager;
import app.features.ModuleInstaller;
import core.UserStreakDataProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import day.DayScreenDependencies;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import interceptors.AdHeaders;
import interceptors.AppHeaders;

import app.coroutines.CoroutineScopeProvider;
import loader.CoroutineScopeProviderFactory;

import modules.AdHeadersFactory;
import modules.AppHeadersFactory;
import modules.AuthServiceFactory;
import modules.CacheFactory;
import modules.CustomThemeStoreFactory;
import modules.UserRepositoryFactory;
import modules.ComponentsRepositoryFactory;
import modules.DayServiceFactory;
import modules.DeviceRepositoryFactory;
import modules.EntitlementSourceFactory;
import modules.FeatureFlagRepositoryFactory;
import modules.RevenueCatFacadeFactory;
import modules.JsonConverterFactory;
import modules.UserHolderFactory;
import modules.MediaDownloaderFactory;
import modules.OkHttpClientFactory;
import modules.PhotoRepositoryFactory;
import modules.PreferenceStoreFactory;
import modules.ConnectionRepositoryFactory;
import modules.SecondaryPreferenceStoreFactory;
import modules.SessionManagerFactory;
import modules.SharedPreferencesFactory;
import modules.ScopedRepositoryFactory;
import modules.SwitchingProviderFactory;
import modules.TimehopServiceFactory;
import modules.UserHeadersFactory;

import network.ApiBuilder;
import network.ApiBuilderFactory;
import content.sourcerepo.ConnectionRepository;
import network.ApiEnvironmentFactory;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import okhttp3.OkHttpClient;


import app.features.ModuleStateSource;
import repo.DayStateStoreFactory;
import app.features.EntitlementStore;
import repo.EntitlementStoreFactory;
import app.features.RevenueCatFacade;
import app.features.AppFeatures;
import repo.AppFeaturesFactory;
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
import app.features.FluxModeProvider;
import repo.FluxModeProviderFactory;

import settings.FeatureProviderFactory;

import advertising.AppIconManager;
import support.AppIconManagerFactory;
import support.AdvertisingIdStoreFactory;
import advertising.MediaDownloader;
import app.sharing2.SharingModelProvider;
import app.component.data.ShortLivedCodeRepository;
import support.ShortLivedCodeRepositoryFactory;

import ui.theme.ThemeManager;
import theme.ThemeSelectionFactory;

/**
 * Primary component for application-scoped dependencies.
 */
public final class AppComponent implements AppComponentApi {
    /**
     * Lets helper classes that hold this component reach it through component.appComponent. As a
     * field initializer it is set before the constructor body runs, so the builder providers
     * created there already see it.
     */
    public final AppComponent appComponent = this;
    /**
     * The application wrapped by InstanceFactory, which hands back the same object on every get;
     * applicationProvider is built over it.
     */
    public final dagger.internal.Factory applicationInstance;
    public final Provider<Application> applicationProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<UserHolder> userHolderProvider;
    public final Provider<ApiBuilder> apiBuilderProvider;
    public final Provider<AppHeaders> appHeadersProvider;
    public final Provider<AdvertisingSettings> advertisingSettingsProvider;
    public final Provider<AdvertisingIdStore> advertisingIdStoreProvider;
    public final Provider<AdHeaders> adHeadersProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Not wrapped in DoubleCheck or SingleCheck, so each get goes straight to the factory. It is
     * passed to several service factories and called inside the view-model factory lambda for the
     * auth base URL.
     */
    public final ApiEnvironmentFactory apiEnvironmentFactory;
    public final Provider<TimehopService> timehopServiceProvider;
    public final Provider<DataStore<Preferences>> preferenceStoreProvider;
    /**
     * The coroutine scope provider shared by most stores and repositories below.
     */
    public final Provider<CoroutineScopeProvider> scopeProvider;
    public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;
    public final Provider<ConnectionRepository> connectionRepositoryProvider;
    public final Provider<ScopedRepository> scopedRepositoryProvider;
    public final Provider<DataStore<Preferences>> secondaryPreferenceStoreProvider;
    public final Provider<AuthService> authServiceProvider;
    public final Provider<DeviceRepository> deviceRepositoryProvider;
    public final Provider<EntitlementStore> entitlementStoreProvider;
    public final Provider<AppFeatures> appFeaturesProvider;
    public final Provider<RevenueCatFacade> revenueCatFacadeProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<SubscriptionCoordinator> subscriptionCoordinatorProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<DayManager> dayManagerProvider;
    /**
     * Typed as ModuleStateSource but built by DayStateStoreFactory; the flux mode provider reads
     * it.
     */
    public final Provider<ModuleStateSource> dayStateStoreProvider;
    public final Provider<FluxModeProvider> fluxModeProviderProvider;
    public final Provider<DayService> dayServiceProvider;
    public final Provider<UserStreakDataProviderImpl> userStreakProvider;
    public final Provider<StreakStateStore> streakStateStoreProvider;
    public final Provider<ComponentsRepository> componentsRepositoryProvider;
    public final Provider<Cache> cacheProvider;
    /**
     * Typed ShortLivedCodeRepository but built by PhotoRepositoryFactory. It is separate from
     * shortLivedCodeRepositoryProvider, so getPhotoRepository and getShortLivedCodeRepository
     * return different instances.
     */
    public final Provider<ShortLivedCodeRepository> photoRepositoryProvider;
    public final Provider<MediaDownloader> mediaDownloaderProvider;
    public final Provider<AppIconManager> appIconManagerProvider;
    public final Provider<ThemeColorProvider> themeColorProvider;
    public final Provider<DataStore<CustomTheme>> customThemeStoreProvider;
    public final Provider<ThemeManager> themeManagerProvider;
    public final Provider<ShortLivedCodeRepository> shortLivedCodeRepositoryProvider;
    /**
     * This provider and the Firebase one below are the class-keyed entries that createInjector
     * registers.
     */
    public final DayActivityBuilderProvider dayActivityBuilderProvider;
    public final FirebaseReceiverBuilderProvider firebaseReceiverBuilderProvider;
    public final SwitchingProviderFactory dayProviderFactory;
    /**
     * A plain factory, not cached, handed to the Nimbus, AppLovin and Google card provider
     * factories when the ad waterfall is first built.
     */
    public final AdFeatures_Factory adFeaturesFactory;
    /**
     * Not cached: getShareContentBuilder and the view-model factory each call its get.
     */
    public final SharingModelProvider shareContentBuilderFactory;
    public final Provider<AdReportService> adReportServiceProvider;
    public final Provider<ThemeSelection> themeSelectionProvider;
    public final Provider<AdWaterfallLoad> adWaterfallLoadProvider;
    public final dagger.internal.Provider<ViewModelFactory> viewModelFactoryProvider;
    public final Provider<ModuleInstaller> moduleInstallerProvider;
    /**
     * In this class it is read only by the view-model factory lambda, which passes its dataDao to
     * the events repository.
     */
    public final Provider<com.timehop.room.AppDatabase> appDatabaseProvider;

    /**
     * Each factory is handed provider fields when it is constructed, and a field not yet assigned
     * is still null. A binding must therefore be assigned after everything it takes, or its
     * factory captures null.
     */
    public AppComponent(TimehopApplication application) {
        // A null application fails here, before any binding is created.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        applicationInstance = InstanceFactory.create(application);
        // DoubleCheck over an InstanceFactory still yields the one application object. Every
        // factory below takes this provider rather than applicationInstance.
        applicationProvider = DoubleCheck.provider(applicationInstance);
        // The single HTTP client; the API builder, the media downloader and the video cache
        // factory in the view-model lambda all read this provider.
        okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(applicationProvider));
        userHolderProvider = DoubleCheck.provider(UserHolderFactory.InstanceHolder.INSTANCE);
        // Local only: the JSON converter reads the user holder and is consumed solely by the API
        // builder.
        Provider converterProvider = DoubleCheck.provider(new JsonConverterFactory(userHolderProvider));
        apiBuilderProvider = DoubleCheck.provider(new ApiBuilderFactory(okHttpClientProvider, converterProvider));
        appHeadersProvider = DoubleCheck.provider(new AppHeadersFactory(applicationProvider));
        advertisingSettingsProvider = DoubleCheck.provider(AdvertisingSettingsImpl_Factory.create());
        advertisingIdStoreProvider = DoubleCheck.provider(new AdvertisingIdStoreFactory(applicationProvider));
        // Ad headers combine the ad settings, the application and the advertising ID store. The
        // main service, the auth service, the day service and the ad report service all take them.
        adHeadersProvider = DoubleCheck.provider(new AdHeadersFactory(advertisingSettingsProvider, applicationProvider, advertisingIdStoreProvider));
        sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(applicationProvider));
        apiEnvironmentFactory = new ApiEnvironmentFactory(sharedPreferencesProvider);
        // The main API service, built over the API builder, the app and ad headers, and the API
        // environment factory.
        timehopServiceProvider = DoubleCheck.provider(new TimehopServiceFactory(apiBuilderProvider, appHeadersProvider, adHeadersProvider, apiEnvironmentFactory));
        preferenceStoreProvider = DoubleCheck.provider(new PreferenceStoreFactory(applicationProvider));
        scopeProvider = DoubleCheck.provider(CoroutineScopeProviderFactory.InstanceHolder.INSTANCE);
        featureFlagRepositoryProvider = DoubleCheck.provider(new FeatureFlagRepositoryFactory(preferenceStoreProvider, timehopServiceProvider, scopeProvider));
        // SingleCheck caches the first instance without locking, so two threads racing on the
        // first get can each build one. The DoubleCheck bindings lock instead.
        connectionRepositoryProvider = SingleCheck.provider(new ConnectionRepositoryFactory(applicationProvider, timehopServiceProvider, featureFlagRepositoryProvider, apiEnvironmentFactory));
        Provider<Application> app = applicationProvider;
        // The application provider is passed twice, as the first and the fourth argument.
        scopedRepositoryProvider = SingleCheck.provider(new ScopedRepositoryFactory(app, timehopServiceProvider, scopeProvider, app));
        // A second Preferences DataStore, separate from preferenceStoreProvider. App features, the
        // session manager, day state, streak data, streak state and the app icon manager read this
        // one.
        secondaryPreferenceStoreProvider = SingleCheck.provider(new SecondaryPreferenceStoreFactory(applicationProvider));
        authServiceProvider = DoubleCheck.provider(new AuthServiceFactory(apiBuilderProvider, adHeadersProvider, apiEnvironmentFactory));
        deviceRepositoryProvider = SingleCheck.provider(new DeviceRepositoryFactory(applicationProvider, scopeProvider, apiEnvironmentFactory));
        // Local only: the entitlement source feeds nothing but the entitlement store.
        Provider entitlementSourceProvider = DoubleCheck.provider(new EntitlementSourceFactory(applicationProvider));
        entitlementStoreProvider = DoubleCheck.provider(new EntitlementStoreFactory(scopeProvider, timehopServiceProvider, entitlementSourceProvider));
        appFeaturesProvider = DoubleCheck.provider(new AppFeaturesFactory(secondaryPreferenceStoreProvider, scopeProvider));
        revenueCatFacadeProvider = DoubleCheck.provider(RevenueCatFacadeFactory.InstanceHolder.INSTANCE);
        // Takes appFeaturesProvider and advertisingSettingsProvider, so both must already be
        // assigned.
        userRepositoryProvider = SingleCheck.provider(new UserRepositoryFactory(applicationProvider, timehopServiceProvider, scopeProvider, userHolderProvider, advertisingSettingsProvider, appFeaturesProvider));
        // Takes eight providers, including userRepositoryProvider. Session manager, ad config and
        // theme manager take this provider in turn, so it must come before them.
        subscriptionCoordinatorProvider = DoubleCheck.provider(new SubscriptionCoordinatorFactory(preferenceStoreProvider, entitlementStoreProvider, scopeProvider, appFeaturesProvider, featureFlagRepositoryProvider, timehopServiceProvider, revenueCatFacadeProvider, userRepositoryProvider));
        sessionManagerProvider = SingleCheck.provider(new SessionManagerFactory(secondaryPreferenceStoreProvider, applicationProvider, authServiceProvider, advertisingSettingsProvider, timehopServiceProvider, scopeProvider, sharedPreferencesProvider, deviceRepositoryProvider, subscriptionCoordinatorProvider, advertisingIdStoreProvider));
        // The day manager takes only SharedPreferences.
        dayManagerProvider = DoubleCheck.provider(DayManager_Factory.create(sharedPreferencesProvider));
        // The day service depends on this chain: the day state store, then the flux mode provider,
        // then the user headers, then the day service, in exactly this order.
        dayStateStoreProvider = DoubleCheck.provider(new DayStateStoreFactory(secondaryPreferenceStoreProvider, scopeProvider, dayManagerProvider));
        fluxModeProviderProvider = DoubleCheck.provider(new FluxModeProviderFactory(scopeProvider, dayStateStoreProvider));
        // Local only: these user headers reach just the day service, which therefore gets one more
        // header source than the main service.
        Provider userHeadersProvider = DoubleCheck.provider(new UserHeadersFactory(fluxModeProviderProvider));
        dayServiceProvider = DoubleCheck.provider(new DayServiceFactory(apiBuilderProvider, appHeadersProvider, adHeadersProvider, apiEnvironmentFactory, userHeadersProvider));
        // The streak data provider reads the secondary store; the streak state store and the
        // components repository both take it.
        userStreakProvider = DoubleCheck.provider(UserStreakDataProviderImpl_Factory.create(secondaryPreferenceStoreProvider));
        streakStateStoreProvider = DoubleCheck.provider(new StreakStateStoreFactory(secondaryPreferenceStoreProvider, scopeProvider, timehopServiceProvider, userStreakProvider));
        // A plain factory, not cached, given only to the components repository.
        FeatureProviderFactory featureProviderFactory = new FeatureProviderFactory(sharedPreferencesProvider);
        componentsRepositoryProvider = SingleCheck.provider(new ComponentsRepositoryFactory(applicationProvider, dayServiceProvider, userStreakProvider, streakStateStoreProvider, featureProviderFactory));
        // The video cache, taken by the day screen dependencies, the app service and the
        // view-model factory's media source.
        cacheProvider = DoubleCheck.provider(new CacheFactory(applicationProvider));
        photoRepositoryProvider = SingleCheck.provider(new PhotoRepositoryFactory(applicationProvider, timehopServiceProvider));
        mediaDownloaderProvider = DoubleCheck.provider(new MediaDownloaderFactory(okHttpClientProvider, applicationProvider));
        appIconManagerProvider = DoubleCheck.provider(new AppIconManagerFactory(applicationProvider, scopeProvider, secondaryPreferenceStoreProvider, subscriptionCoordinatorProvider));
        themeColorProvider = DoubleCheck.provider(new ThemeColorProviderFactory(applicationProvider));
        customThemeStoreProvider = DoubleCheck.provider(new CustomThemeStoreFactory(applicationProvider));
        // Local only: theme assets go to the theme manager and nowhere else.
        Provider themeAssetsProvider = DoubleCheck.provider(new ThemeAssetsFactory(applicationProvider));
        themeManagerProvider = DoubleCheck.provider(new ThemeManagerFactory(advertisingIdStoreProvider, customThemeStoreProvider, scopeProvider, subscriptionCoordinatorProvider, themeAssetsProvider));
        // Built from the same two inputs as photoRepositoryProvider, but kept as a separate
        // binding with its own instance.
        shortLivedCodeRepositoryProvider = DoubleCheck.provider(new ShortLivedCodeRepositoryFactory(applicationProvider, timehopServiceProvider));
        // Each builder provider holds this component; createInjector puts both in its class map.
        dayActivityBuilderProvider = new DayActivityBuilderProvider(this);
        firebaseReceiverBuilderProvider = new FirebaseReceiverBuilderProvider(this);
        // Uses the same SwitchingProviderFactory type as the ad report binding below, but the
        // trailing integer differs (1 here, 0 there), and this one is stored without DoubleCheck.provider.
        dayProviderFactory = new SwitchingProviderFactory(dayManagerProvider, dayServiceProvider, 1);
        adFeaturesFactory = AdFeatures_Factory.create(sharedPreferencesProvider);
        shareContentBuilderFactory = new SharingModelProvider(mediaDownloaderProvider);
        // The cached ad report service, made by the shared SwitchingProviderFactory type over the
        // API builder and the ad headers.
        adReportServiceProvider = DoubleCheck.provider(new SwitchingProviderFactory(apiBuilderProvider, adHeadersProvider, 0));
        themeSelectionProvider = DoubleCheck.provider(new ThemeSelectionFactory(themeManagerProvider));
        // The feed's ad waterfall over the Nimbus, AppLovin and Google card providers.
        adWaterfallLoadProvider = DoubleCheck.provider((dagger.internal.Provider<AdWaterfallLoad>) () -> new AdWaterfallLoad(
                entitlementStoreProvider.get(), NimbusCardProvider_Factory.create(adFeaturesFactory).get(),
                AppLovinCardProvider_Factory.create(adFeaturesFactory).get(),
                GoogleCardProvider_Factory.create(adFeaturesFactory, featureFlagRepositoryProvider).get(),
                featureFlagRepositoryProvider.get()));
        // The module installer is a DynamicModuleManager, built from the application on its first
        // get.
        moduleInstallerProvider = DoubleCheck.provider((dagger.internal.Provider<ModuleInstaller>) () -> new DynamicModuleManager(applicationProvider.get()));
        // One Room database file named app.db, built on the first get by whichever thread asks
        // first; DoubleCheck keeps it to a single instance.
        appDatabaseProvider = DoubleCheck.provider((dagger.internal.Provider<com.timehop.room.AppDatabase>) () -> androidx.room.Room.databaseBuilder(
                applicationProvider.get(), com.timehop.room.AppDatabase.class, "app.db").build());
        // One factory for the app; each screen's view models come from it (ScopedViewModelProvider).
        viewModelFactoryProvider = DoubleCheck.provider((dagger.internal.Provider<ViewModelFactory>) () -> new ViewModelFactory(
                applicationProvider.get(), connectionRepositoryProvider.get(), featureFlagRepositoryProvider.get(),
                dayManagerProvider.get(),
                // The share screen's frames.
                new app.sharing2.ShareRepoDeps(timehopServiceProvider.get(), fluxModeProviderProvider.get()),
                // The feed videos' sources, through the video cache.
                (com.google.android.exoplayer2.source.DefaultMediaSourceFactory) new app.videoplayer.MediaSourceFactoryProvider(applicationProvider,
                        new app.videoplayer.CacheFactoryProvider(applicationProvider, okHttpClientProvider, cacheProvider)).get(),
                sessionManagerProvider.get(), adWaterfallLoadProvider.get(), scopeProvider.get(),
                entitlementStoreProvider.get(), appFeaturesProvider.get(), subscriptionCoordinatorProvider.get(),
                // Onboarding: AuthViewModel's services and user.
                com.timehop.auth.AuthService.create(apiBuilderProvider.get(), apiEnvironmentFactory.get().apiBaseUrl(),
                        java.util.Arrays.asList(adHeadersProvider.get(), appHeadersProvider.get())),
                timehopServiceProvider.get(), userRepositoryProvider.get(),
                // Settings: the settings screens' dependencies (the events table of the app's database,
                // the day's hidden memories).
                new com.timehop.data.EventsRepository(appDatabaseProvider.get().dataDao()),
                new app.component.data.TimehopMemoryRepository(dayManagerProvider.get(), dayServiceProvider.get()),
                advertisingSettingsProvider.get(), userStreakProvider.get(), fluxModeProviderProvider.get(),
                themeManagerProvider.get(), shareContentBuilderFactory.get(), appIconManagerProvider.get(),
                streakStateStoreProvider.get(), moduleInstallerProvider.get(), shortLivedCodeRepositoryProvider.get()));
    }

    @Override
    public final ScopedRepository getScopedRepository() {
        return scopedRepositoryProvider.get();
    }

    @Override
    public final DayFetcher getDayFetcher() {
        // Returns a new DayFetcher on each call, sharing the cached day manager and day service.
        return new DayFetcher(dayManagerProvider.get(), dayServiceProvider.get());
    }

    @Override
    public final DayManager getDayManager() {
        return dayManagerProvider.get();
    }

    public final AdFeatures getAdFeatures() {
        // Not part of AppComponentApi. It builds a new AdFeatures from SharedPreferences on each
        // call, rather than going through adFeaturesFactory.
        return new AdFeatures(sharedPreferencesProvider.get());
    }

    /**
     * Each call builds a new injector over three class keys. The two builder providers in it are
     * the same stored objects every time.
     */
    public final DispatchingAndroidInjector<Object> createInjector() {
        DayActivityBuilderProvider dayActivityProvider = dayActivityBuilderProvider;
        FirebaseReceiverBuilderProvider firebaseProvider = firebaseReceiverBuilderProvider;
        // If either builder field is null, Guava throws a NullPointerException whose message is
        // the class.
        Preconditions.checkNotNull(dayActivityProvider, DayActivity.class);
        Preconditions.checkNotNull(firebaseProvider, FirebaseMessagingReceiver.class);
        // The array alternates each injectable class with its builder provider, so registering a
        // new type means adding both entries.
        // The install referrer receiver gets the referrer property over the app's preferences.
        Provider<Object> referrerReceiverProvider = () -> (AndroidInjector.Factory<InstallReferrerReceiver>) instance ->
            receiver -> InstallReferrerReceiver_MembersInjector.injectReferrer(receiver,
                new StringPreference(sharedPreferencesProvider.get(), "install_referrer"));
        // Each injection of an InstallReferrerReceiver builds a new StringPreference under the
        // install_referrer key. The instance passed to the factory's create is not used.
        // ImmutableMap.of rejects a repeated key with IllegalArgumentException, so each class can
        // appear only once.
        ImmutableMap injectorFactories = ImmutableMap.of(DayActivity.class, dayActivityProvider, FirebaseMessagingReceiver.class, firebaseProvider,
            InstallReferrerReceiver.class, referrerReceiverProvider);
        // The string-keyed map is empty, so lookups are by class only.
        ImmutableMap emptyFactories = ImmutableMap.of();
        // The dispatching injector picks a factory by the runtime class of the object passed to
        // inject, and an object whose class is not in the map fails there.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
    }

    public final widget.LauncherActivityProvider launcherActivityProvider() {
        // Returns a new provider on each call; it takes no bindings.
        return new widget.LauncherActivityProvider();
    }

    /**
     * The worker factory: builds each of the app's workers with its bindings.
     */
    public final AppService getAppService() {
        // Passes the providers themselves rather than instances, so AppService decides when each
        // binding is resolved.
        return new AppService(componentsRepositoryProvider, sessionManagerProvider, dayManagerProvider, sharedPreferencesProvider, cacheProvider, timehopServiceProvider);
    }

    public final widget.WidgetStateUpdater widgetStateUpdater() {
        // Returns a new updater on each call, over the application.
        return new widget.WidgetStateUpdater(applicationProvider.get());
    }

    @Override
    public final SubscriptionCoordinator getSubscriptionCoordinator() {
        return subscriptionCoordinatorProvider.get();
    }

    @Override
    public final void injectWidget(TimehopWidgetReceiver widget) {
        // Only the preferences field is set; a null widget fails with a NullPointerException.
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
    public final AppFeatures getSettingsStore() {
        return appFeaturesProvider.get();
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
    public final CoroutineScopeProvider getCoroutineScopeProvider() {
        return scopeProvider.get();
    }

    @Override
    public final AppIconManager getAdConfig() {
        // Returns the cached AppIconManager, whatever the method name suggests.
        return appIconManagerProvider.get();
    }

    @Override
    public final UserRepository getUserRepository() {
        // Returns the same binding as getDataManager.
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
        // Not the instance that getPhotoRepository returns, because each uses its own binding.
        return shortLivedCodeRepositoryProvider.get();
    }

    @Override
    public final UserRepository getDataManager() {
        // Returns the same SingleCheck binding as getUserRepository.
        return userRepositoryProvider.get();
    }

    @Override
    public final ConnectionRepository getConnectionRepository() {
        // Returns the same binding as getRemoteConfigAgent.
        return connectionRepositoryProvider.get();
    }

    @Override
    public final DayScreenDependencies getDayScreenDependencies() {
        // Returns a new holder on each call; its seven members are the cached bindings.
        return new DayScreenDependencies(dayManagerProvider.get(), sessionManagerProvider.get(), featureFlagRepositoryProvider.get(), componentsRepositoryProvider.get(), cacheProvider.get(), timehopServiceProvider.get(), sharedPreferencesProvider.get());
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
        // Sets five fields in turn. Each get may build its binding, and that binding's
        // dependencies, on first use.
        handler.sharedPreferences = sharedPreferencesProvider.get();
        handler.scopeProvider = scopeProvider.get();
        handler.themeManager = themeManagerProvider.get();
        handler.featureFlagRepository = featureFlagRepositoryProvider.get();
        handler.sessionManager = sessionManagerProvider.get();
    }

    @Override
    public final ConnectionRepository getRemoteConfigAgent() {
        // Returns the same SingleCheck binding as getConnectionRepository.
        return connectionRepositoryProvider.get();
    }

    @Override
    public final ShortLivedCodeRepository getPhotoRepository() {
        // The photo repository binding, distinct from getShortLivedCodeRepository despite the
        // shared type.
        return photoRepositoryProvider.get();
    }

    @Override
    public final ShareContentBuilder getShareContentBuilder() {
        // Returns a new ShareContentBuilder on each call, wrapping the media downloader.
        return shareContentBuilderFactory.get();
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
