/*
 * Declares what the application component hands to the rest of the app: accessors for shared
 * services, repositories and stores, plus two methods that fill fields of an AuthHandler or a
 * widget receiver. AppComponent implements every method, and several return types appear twice
 * under different names.
 */
package di;

import ads.AdvertisingIdStore;
import ads.AdvertisingSettings;

import android.app.Application;
import android.content.SharedPreferences;

import com.timehop.AuthHandler;
import com.timehop.api.TimehopService;
import com.timehop.session.DayManager;
import com.timehop.session.SessionManager;
import com.timehop.sharing.ShareContentBuilder;
import com.timehop.widget.TimehopWidgetReceiver;

import core.DayFetcher;
import app.component.data.FeatureFlagRepository;
import app.component.data.ScopedRepository;
import core.UserStreakDataProvider;

import day.DayScreenDependencies;

import app.coroutines.CoroutineScopeProvider;

import content.sourcerepo.ConnectionRepository;

import okhttp3.OkHttpClient;


import app.features.EntitlementStore;
import app.features.AppFeatures;
import app.features.StreakStateStore;
import app.features.SubscriptionCoordinator;
import app.features.ThemeColorProvider;
import com.timehop.data.UserRepository;

import advertising.AppIconManager;
import app.component.data.ShortLivedCodeRepository;

import ui.theme.ThemeManager;

/**
 * Dependencies exposed by the application component.
 */
public interface AppComponentApi {

    ScopedRepository getScopedRepository();

    DayFetcher getDayFetcher();

    DayManager getDayManager();

    SubscriptionCoordinator getSubscriptionCoordinator();

    /**
     * AppComponent sets only the receiver's SharedPreferences field.
     */
    void injectWidget(TimehopWidgetReceiver widget);

    ThemeColorProvider getThemeColorProvider();

    UserStreakDataProvider getUserStreakDataProvider();

    AppFeatures getSettingsStore();

    TimehopService getTimehopService();

    SessionManager getSessionManager();

    StreakStateStore getStreakStateStore();

    CoroutineScopeProvider getCoroutineScopeProvider();

    /**
     * Returns an AppIconManager despite the name.
     */
    AppIconManager getAdConfig();

    UserRepository getUserRepository();

    EntitlementStore getEntitlementStore();

    Application getApplication();

    AdvertisingIdStore getAdvertisingIdStore();

    ShortLivedCodeRepository getShortLivedCodeRepository();

    /**
     * Same return type as getUserRepository; AppComponent serves both from one binding.
     */
    UserRepository getDataManager();

    ConnectionRepository getConnectionRepository();

    DayScreenDependencies getDayScreenDependencies();

    ThemeManager getThemeManager();

    SharedPreferences sharedPreferences();

    OkHttpClient getHttpClient();

    void injectAuthHandler(AuthHandler handler);

    /**
     * AppComponent serves this method and getConnectionRepository from one binding.
     */
    ConnectionRepository getRemoteConfigAgent();

    /**
     * In AppComponent this is a separate binding from getShortLivedCodeRepository, although the
     * type matches.
     */
    ShortLivedCodeRepository getPhotoRepository();

    ShareContentBuilder getShareContentBuilder();

    AdvertisingSettings getAdvertisingSettings();

    FeatureFlagRepository getFeatureFlagRepository();
}
