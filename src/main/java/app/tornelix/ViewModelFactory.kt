/*
 * Builds view models by checking the requested class against a fixed list and calling its public
 * constructor reflectively with dependencies the factory holds. Each branch pairs a list of
 * parameter types with an argument list in the same order, so getConstructor finds an exact
 * signature and newInstance fills it. Classes matched by no branch go to the platform's Android
 * view model factory. The factory keeps its dependencies for its whole life, so every view model
 * it creates shares those same instances.
 */
package app.tornelix

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.data.AuthRepository
import app.component.data.FeatureFlagRepository
import app.component.data.ShortLivedCodeRepository
import app.component.data.StreakRepository
import app.component.data.TimehopMemoryRepository
import app.features.DataSourceModule
import app.features.EntitlementStore
import app.features.ModuleInstaller
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import app.torterix.TorteRixMapper
import app.torterix.TorteRixViewModel
import advertising.AdvertisingSession
import advertising.AppIconManager
import auth.AuthViewModel
import appicon.AppIconViewModel
import com.timehop.api.TimehopService
import com.timehop.data.UserRepository
import com.timehop.session.SessionManager
import com.timehop.settings.viewmodels.PhoneViewModel
import com.timehop.sharing.ShareContentBuilder
import content.sourcerepo.ConnectionRepository
import managesubscription.ManageSubscriptionViewModel
import settings.theme.CustomThemeViewModel
import preferences.AdvertisingSettings
import preferences.TokenStore
import settingsdata.SettingsRepository
import ralnolin.RalnoLinViewModel
import ui.theme.ThemeManager
import scopes.CoroutineScopeProvider

/**
 * Several property names differ from their types, e.g. userRepository is a FeatureFlagRepository
 * and profileStore a UserRepository; the branches match on types, so check the type, not the name,
 * when wiring a new view model.
 */
class ViewModelFactory(
    private val application: Application,
    private val dataSource: ConnectionRepository,
    private val authRepository: AuthRepository,
    private val userRepository: FeatureFlagRepository,
    private val settingsStore: TimehopMemoryRepository,
    private val timehopService: TimehopService,
    private val sessionManager: SessionManager,
    private val profileStore: UserRepository,
    private val codeRepository: ShortLivedCodeRepository,
    private val sessionTokens: AdvertisingSettings,
    settingsRepository: SettingsRepository,
    private val tokenStore: TokenStore,
    private val streakRepository: StreakRepository,
    private val sharingRepository: ShareContentBuilder,
    private val phoneRepository: SubscriptionCoordinator,
    private val archiveRepository: CoroutineScopeProvider,
    private val pricingRepository: EntitlementStore,
    private val billingClient: DataSourceModule,
    private val deviceRepository: StreakStateStore,
    private val feedRepository: AppIconManager,
    private val notificationRepository: ThemeManager,
    private val userSession: AdvertisingSession,
    private val analytics: ModuleInstaller
) : ViewModelProvider.Factory {
    /**
     * Branches are tried in order and the first base class assignable from modelClass wins, so a
     * class extending two listed types gets the earlier branch. getConstructor needs a public
     * constructor with exactly the listed types, else it throws NoSuchMethodException, and an
     * exception inside the constructor arrives wrapped in InvocationTargetException. Unmatched
     * classes fall to the shared Android factory, which builds them from an Application-only or
     * no-argument constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Nineteen types paired one for one with nineteen arguments, e.g. the eighth type
            // TimehopMemoryRepository takes settingsStore and the ninth AdvertisingSettings takes
            // sessionTokens. Reordering one list without the other compiles fine and only fails at
            // run time when the constructor lookup or call throws.
            SettingsViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    Application::class.java,
                    ConnectionRepository::class.java,
                    AuthRepository::class.java,
                    FeatureFlagRepository::class.java,
                    SessionManager::class.java,
                    UserRepository::class.java,
                    TimehopService::class.java,
                    TimehopMemoryRepository::class.java,
                    AdvertisingSettings::class.java,
                    SubscriptionCoordinator::class.java,
                    StreakRepository::class.java,
                    EntitlementStore::class.java,
                    DataSourceModule::class.java,
                    ThemeManager::class.java,
                    ShareContentBuilder::class.java,
                    CoroutineScopeProvider::class.java,
                    AppIconManager::class.java,
                    StreakStateStore::class.java,
                    ModuleInstaller::class.java
                ).newInstance(
                    application,
                    dataSource,
                    authRepository,
                    userRepository,
                    sessionManager,
                    profileStore,
                    timehopService,
                    settingsStore,
                    sessionTokens,
                    phoneRepository,
                    streakRepository,
                    pricingRepository,
                    billingClient,
                    notificationRepository,
                    sharingRepository,
                    archiveRepository,
                    feedRepository,
                    deviceRepository,
                    analytics)
            // Gets only the session manager, the same instance the settings view model receives.
            PhoneViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(SessionManager::class.java).newInstance(sessionManager)
            // Receives the same application and auth repository instances that the settings view
            // model gets.
            AuthViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(Application::class.java, AuthRepository::class.java)
                    .newInstance(application, authRepository)
            // TorneLixViewModel needs only the code repository, because its flows derive
            // everything else from it.
            TorneLixViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(ShortLivedCodeRepository::class.java).newInstance(codeRepository)
            // The coroutine scope provider held as archiveRepository goes to this branch and to
            // the settings, streak, icon and TorteRix branches alike.
            ManageSubscriptionViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    SubscriptionCoordinator::class.java,
                    CoroutineScopeProvider::class.java,
                    ModuleInstaller::class.java
                ).newInstance(phoneRepository, archiveRepository, analytics)
            // deviceRepository is the StreakStateStore and streakRepository the StreakRepository,
            // so both streak sources reach this view model.
            RalnoLinViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    StreakStateStore::class.java,
                    CoroutineScopeProvider::class.java,
                    StreakRepository::class.java
                ).newInstance(deviceRepository, archiveRepository, streakRepository)
            // feedRepository holds the AppIconManager; phoneRepository gives this view model the
            // same SubscriptionCoordinator as the settings, subscription and theme branches.
            AppIconViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    SubscriptionCoordinator::class.java,
                    CoroutineScopeProvider::class.java,
                    AppIconManager::class.java
                ).newInstance(phoneRepository, archiveRepository, feedRepository)
            // notificationRepository supplies the ThemeManager and userRepository the
            // FeatureFlagRepository, following the declared type order.
            CustomThemeViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    SubscriptionCoordinator::class.java,
                    ThemeManager::class.java,
                    FeatureFlagRepository::class.java
                ).newInstance(phoneRepository, notificationRepository, userRepository)
            // A new TorteRixMapper is built on every create call from the current streak,
            // membership and user flows. No two view models receive the same mapper.
            TorteRixViewModel::class.java.isAssignableFrom(modelClass) ->
                modelClass.getConstructor(
                    AdvertisingSession::class.java,
                    CoroutineScopeProvider::class.java,
                    TorteRixMapper::class.java
                ).newInstance(
                    userSession,
                    archiveRepository,
                    TorteRixMapper(
                        streakRepository.getCombinedUserStreakData(),
                        phoneRepository.membershipFlow(),
                        profileStore.userFlow
                    ))
            else -> ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
        }
    }
}
