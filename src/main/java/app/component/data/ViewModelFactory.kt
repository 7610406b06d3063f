package app.component.data

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
// import banner.BannerViewModel
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.timehop.advertising.AdViewModel
import com.timehop.advertising.AdWaterfallLoad
import com.timehop.auth.AuthService
import com.timehop.auth.AuthViewModel
import com.timehop.api.TimehopService
import com.timehop.component.Card
import com.timehop.data.UserRepository
import onboarding.viewmodel.OnboardingViewModel
import com.timehop.session.DayManager
import com.timehop.analytics.Mixpanel
import com.timehop.paywall.PaywallViewModel
import app.paywall.feature.PaywallFeaturesViewModel
import app.paywall.feature.ScreenStateFactory
import entitlementonboarding.EntitlementOnboardingViewModel
import com.timehop.session.SessionManager
import com.timehop.sharing.ShareViewModel
// import com.timehop.ui.banner.BannerConfig
import content.sourcerepo.ConnectionRepository
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import app.features.EntitlementStore
import app.features.SubscriptionCoordinator
// import memories.MemoriesViewModel
import app.sharing2.ShareRepoDeps
import timber.log.Timber
// The settings screens' view models and their dependencies.
import advertising.AppIconManager
import ads.AdvertisingSettings
import app.features.FluxModeProvider
import app.features.ModuleInstaller
import app.features.StreakStateStore
import app.tornelix.SettingsViewModel
import app.tornelix.TorneLixViewModel
import com.timehop.settings.viewmodels.PhoneViewModel
import app.torterix.TorteRixMapper
import app.torterix.TorteRixViewModel
import kotlinx.coroutines.flow.filterNotNull
import utils.ShareImageUtils
import com.timehop.data.EventsRepository
import com.timehop.sharing.ShareContentBuilder
import core.UserStreakDataProvider
import managesubscription.ManageSubscriptionViewModel
import ralnolin.RalnoLinViewModel
import settings.theme.CustomThemeViewModel
import ui.theme.ThemeManager
import app.videoplayer.VideoPlayerViewModel
// import viewmodels.ConnectionsViewModel
// import viewmodels.DayStoreViewModel
// import viewmodels.DayViewModel
// import viewmodels.SessionViewModel

/**
 * Builds view models by reflection. Each branch looks up a public constructor with exactly the
 * listed parameter types, in that order, and passes in the shared dependencies.
 */
class ViewModelFactory(
    private val application: Application,
    // private val kbFactory: DefaultMemoryRepository,
    private val config: ConnectionRepository,
    // private val dayStore: DayStore,
    private val jobStore: FeatureFlagRepository,
    private val dayManager: DayManager,
    private val sharingContext: ShareRepoDeps,
    private val mediaSourceFactory: DefaultMediaSourceFactory,
    private val sessionManager: SessionManager,
    private val adWaterfall: AdWaterfallLoad,
    private val analytics: CoroutineScopeProvider,
    private val adPrefs: EntitlementStore,
    private val eventPrefs: AppFeatures,
    private val preferences: SubscriptionCoordinator,
    // Onboarding: AuthViewModel's services and user.
    private val authService: AuthService,
    private val timehopService: TimehopService,
    private val userRepository: UserRepository,
    // Settings: the settings screens' dependencies.
    private val eventsRepository: EventsRepository,
    private val memoryRepository: TimehopMemoryRepository,
    private val advertisingSettings: AdvertisingSettings,
    private val userStreakDataProvider: UserStreakDataProvider,
    private val fluxModeProvider: FluxModeProvider,
    private val themeManager: ThemeManager,
    private val shareContentBuilder: ShareContentBuilder,
    private val appIconManager: AppIconManager,
    private val streakStateStore: StreakStateStore,
    private val moduleInstaller: ModuleInstaller,
    private val codeRepository: ShortLivedCodeRepository,
) : ViewModelProvider.Factory {
    /** The card on screen; ScopedViewModelProvider hands it to the day screen's CardStyle. */
    val cardLiveData = Card.LiveData()

    /**
     * Creation extras are ignored, so every request goes through the single-argument overload.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // The onboarding flow's and the phone screens' view models.
            if (OnboardingViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(SessionManager::class.java, ConnectionRepository::class.java)
                    .newInstance(sessionManager, config)
            }
            if (AuthViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application::class.java, AuthService::class.java,
                    TimehopService::class.java, SessionManager::class.java, UserRepository::class.java)
                    .newInstance(application, authService, timehopService, sessionManager, userRepository)
            }
            // The plans sheet's, the features primer's and the entitlement onboarding's view models.
            if (PaywallViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(SubscriptionCoordinator::class.java).newInstance(preferences)
            }
            if (PaywallFeaturesViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Mixpanel::class.java, SubscriptionCoordinator::class.java, ScreenStateFactory::class.java)
                    .newInstance(Mixpanel, preferences, ScreenStateFactory())
            }
            if (EntitlementOnboardingViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(EntitlementStore::class.java).newInstance(adPrefs)
            }
            // The settings screen's, the streak pause's and the archive code's view models.
            if (SettingsViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(
                    Application::class.java, ConnectionRepository::class.java, EventsRepository::class.java,
                    FeatureFlagRepository::class.java, SessionManager::class.java, UserRepository::class.java,
                    TimehopService::class.java, TimehopMemoryRepository::class.java, AdvertisingSettings::class.java,
                    SubscriptionCoordinator::class.java, UserStreakDataProvider::class.java, EntitlementStore::class.java,
                    FluxModeProvider::class.java, ThemeManager::class.java, ShareContentBuilder::class.java,
                    CoroutineScopeProvider::class.java, AppIconManager::class.java, StreakStateStore::class.java,
                    ModuleInstaller::class.java
                ).newInstance(
                    application, config, eventsRepository, jobStore, sessionManager, userRepository, timehopService,
                    memoryRepository, advertisingSettings, preferences, userStreakDataProvider, adPrefs,
                    fluxModeProvider, themeManager, shareContentBuilder, analytics, appIconManager, streakStateStore,
                    moduleInstaller
                )
            }
            if (PhoneViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(SessionManager::class.java).newInstance(sessionManager)
            }
            if (RalnoLinViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(StreakStateStore::class.java, CoroutineScopeProvider::class.java,
                    UserStreakDataProvider::class.java).newInstance(streakStateStore, analytics, userStreakDataProvider)
            }
            if (CustomThemeViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(SubscriptionCoordinator::class.java, ThemeManager::class.java,
                    FeatureFlagRepository::class.java).newInstance(preferences, themeManager, jobStore)
            }
            if (ManageSubscriptionViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(SubscriptionCoordinator::class.java, CoroutineScopeProvider::class.java,
                    ModuleInstaller::class.java).newInstance(preferences, analytics, moduleInstaller)
            }
            if (TorneLixViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(ShortLivedCodeRepository::class.java).newInstance(codeRepository)
            }
            // The streak-badge dialog's: a new TorteRixMapper on each create from the current
            // streak, membership and user flows.
            if (TorteRixViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(ShareImageUtils::class.java, CoroutineScopeProvider::class.java,
                    TorteRixMapper::class.java).newInstance(ShareImageUtils(), analytics, TorteRixMapper(
                        userStreakDataProvider.combinedUserStreakData, preferences.getMembershipOptionFlow(),
                        userRepository.user.filterNotNull()))
            }
            // Entries in comments wait for their view model or a dependency to come into the
            // build: bringing it in takes the comment marks off its entry, its
            // constructor parameter and its imports, and passes the dependency where AppComponent
            // builds this factory.
            // isAssignableFrom also matches subclasses, so the first matching branch wins, and a
            // subclass must declare the same constructor signature.
            /*
            if (ConnectionsViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(
                    Application::class.java,
                    ConnectionRepository::class.java,
                    SubscriptionCoordinator::class.java,
                    CoroutineScopeProvider::class.java
                ).newInstance(application, config, preferences, analytics)
            }
            */
            /*
            if (MemoriesViewModel::class.java.isAssignableFrom(modelClass)) {
                // The lookup uses the declared type MemoryRepository, so the constructor must take
                // that type, not DefaultMemoryRepository.
                return modelClass.getConstructor(
                    Application::class.java,
                    MemoryRepository::class.java,
                    FeatureFlagRepository::class.java
                ).newInstance(application, kbFactory, jobStore)
            }
            */
            /*
            if (DayViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(
                    Application::class.java,
                    DayManager::class.java,
                    DayStore::class.java
                ).newInstance(application, dayManager, dayStore)
            }
            */
            /*
            if (DayStoreViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application::class.java, DayStore::class.java)
                    .newInstance(application, dayStore)
            }
            */
            // The day hash is read once, when the view model is created, and passed as a plain
            // string.
            if (ShareViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(
                    Application::class.java,
                    ShareRepoDeps::class.java,
                    String::class.java,
                    SubscriptionCoordinator::class.java,
                    AppFeatures::class.java,
                    CoroutineScopeProvider::class.java
                ).newInstance(
                    application,
                    sharingContext,
                    dayManager.getDayHash(false),
                    preferences,
                    eventPrefs,
                    analytics
                )
            }
            if (VideoPlayerViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application::class.java, DefaultMediaSourceFactory::class.java)
                    .newInstance(application, mediaSourceFactory)
            }
            /*
            if (SessionViewModel::class.java.isAssignableFrom(modelClass)) {
                // This is the only branch that passes no Application.
                return modelClass.getConstructor(SessionManager::class.java).newInstance(sessionManager)
            }
            */
            if (AdViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(
                    Application::class.java,
                    AdWaterfallLoad::class.java,
                    EntitlementStore::class.java
                ).newInstance(application, adWaterfall, adPrefs)
            }
            /*
            // A new BannerConfig is built on each call from the current subscription state and
            // connections.
            if (BannerViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(BannerConfig::class.java)
                    .newInstance(BannerConfig(preferences.subscriptionState(), config.connections))
            }
            */
        } catch (exception: java.lang.Exception) {
            // Reflection errors, including exceptions thrown inside a constructor, are logged and
            // the default factory is tried instead. That factory needs a no-argument or
            // Application-only constructor.
            Timber.wtf(exception)
        }
        // Any other view model is built by the default Android factory
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
    }
}
