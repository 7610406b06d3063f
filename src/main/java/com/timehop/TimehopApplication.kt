package com.timehop

import androidx.work.Configuration
import android.content.Context
import app.tracking.Platform
import com.timehop.advertising.applovin.AppLovinAdProvider_Factory
import com.timehop.advertising.google.GoogleAdProvider_Factory
import com.timehop.advertising.initialize as initializeAds
import com.timehop.analytics.Analytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.ObjectGraph
import dagger.android.HasAndroidInjector
import di.AppComponent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The application: builds the app's dependency graph once, hands the day screen and the messaging
 * receiver their injectors, and starts what runs for the whole app (theme, feature flags,
 * analytics). WorkManager builds the app's workers through the graph's worker factory. It stands on
 * the older versions' application base, whose start (first) builds their 3.x graph.
 */
open class TimehopApplication : TimehopBaseApplication(), HasAndroidInjector, Configuration.Provider {

    lateinit var appComponent: AppComponent
        private set

    private lateinit var injector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
        injector = appComponent.createInjector()
        appComponent.themeManager.init()
        appComponent.featureFlagRepository.refresh()
        with(Analytics) {
            initialize(
                embraceEnabled = false,
                features = appComponent.featureFlagRepository,
                okHttpClient = appComponent.httpClient,
                sharedPreferences = appComponent.sharedPreferences(),
                versionName = appComponent.advertisingIdStore.version,
                adsId = Platform.advertisingId.value,
            )
        }
        startAds()
        startStore()
    }

    /**
     * Configures the store SDK for each signed-in user (the user's id is the store customer's),
     * then reads that customer's plans, which the subscription coordinator turns into the user's
     * membership.
     */
    private fun startStore() {
        val coordinator = appComponent.subscriptionCoordinator
        appComponent.coroutineScopeProvider.mainScope().launch {
            appComponent.sessionManager.getSession().map { it.userId }.filter { it > 0 }.distinctUntilChanged().collect { userId ->
                coordinator.configure(this@TimehopApplication, userId.toString())
                coordinator.initialize()
            }
        }
    }

    /**
     * Starts the ad SDKs, and hands each signed-in user to the ad networks, which take the user's
     * privacy choices (consent, data sharing, age) from it.
     */
    private fun startAds() {
        initializeAds(this, appComponent.featureFlagRepository, false)
        val scopes = appComponent.coroutineScopeProvider
        val providers = listOf(
            GoogleAdProvider_Factory.newInstance(scopes, appComponent.sessionManager),
            AppLovinAdProvider_Factory.newInstance(appComponent.getAdFeatures(), scopes),
        )
        scopes.appScope().launch {
            appComponent.dataManager.user.filterNotNull().collect { user ->
                providers.forEach { it.initialize(this@TimehopApplication, user) }
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appComponent.getAppService()).build()
    // The older (Dagger 1) views and fragments inject themselves through the application.
    /** The older screens' Dagger 1 graph, built from [olderModules] when first asked for. */
    val objectGraph: ObjectGraph by lazy { ObjectGraph.create(*olderModules.toTypedArray()).also { it.injectStatics() } }

    /** The older screens' Dagger 1 modules ([Modules.list]); the older hosts add theirs before the graph is built. */
    val olderModules = mutableListOf<Any>(*Modules.list(this))

    override fun inject(target: Any) {
        objectGraph.inject(target)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): TimehopApplication = context.applicationContext as TimehopApplication
    }
}
