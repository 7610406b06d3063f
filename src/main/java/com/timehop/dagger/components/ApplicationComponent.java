package com.timehop.dagger.components;

import android.content.SharedPreferences;

import com.timehop.ChangeDayAlarmBroadcastReceiver;
import com.timehop.FacebookShareService;
import com.timehop.FirebaseTokenService;
import com.timehop.PrecacheService;
import com.timehop.NotificationService;
import com.timehop.PushTrackingService;
import com.timehop.TimehopBaseApplication;
import com.timehop.dagger.modules.ActivityModule;
import com.timehop.dagger.modules.SessionModule;
import com.timehop.data.AssetManager;
import com.timehop.data.ObjectStore;
/* k-old-hosts: waiting for their classes (README, older hosts)
import com.timehop.data.api.IssueClient;
*/
import com.timehop.data.model.push.LogoutAction;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;
import com.timehop.ui.viewmodel.FooterViewModel;
import com.timehop.ui.eventhandler.ImageLongClickEventHandler;
import com.timehop.ui.eventhandler.ShareBarEventHandler;
import com.timehop.ui.views.ContentVideoView;

import core.feature.service.AppService;

import dagger.android.DispatchingAndroidInjector;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Application-level entry points; each accessor hands out one dependency held by this graph.
 * The 4.8 accessors come first, then the 3.x graph's: its stores, field injectors and the
 * subgraphs that plus() opens for an activity or a session.
 */
public interface ApplicationComponent {

  DispatchingAndroidInjector<Object> getAndroidInjector();

  AppService getAppService();

  Property<String> getStringProperty();

  SharedPreferences getSharedPreferences();

  OkHttpClient getHttpClient();

  HttpLoggingInterceptor getHttpLoggingInterceptor();

  /* k-old-hosts: waiting for their classes (README, older hosts)
  IssueClient issueClient();
  */

  ObjectStore<TimehopSession> sessionStore();

  ObjectStore<TimehopUser> userStore();

  AssetManager assetManager();

  /** What the older screens' Dagger 1 graph (com.timehop.modules.TimehopApiModule) takes from this one. */
  com.google.gson.Gson gson();

  com.timehop.data.api.TimehopLegacyService timehopLegacyService();

  com.timehop.data.api.TimehopService timehopService();

  com.timehop.stathat.StatHatService statHatService();

  com.timehop.stathat.StatHatClient statHatClient();

  com.timehop.cache.IssueCacheHelper issueCacheHelper();

  com.timehop.data.api.IssueService issueService();

  com.timehop.device.EmailAddressReader emailAddressReader();

  com.timehop.utilities.MediaStoreReader mediaStoreReader();

  com.timehop.utilities.SessionHelper sessionHelper();

  com.timehop.data.dao.ContentSourceDataStore contentSourceDataStore();

  com.timehop.data.api.FeatureClient featureClient();

  com.timehop.mixpanel.MixpanelClient mixpanelClient();

  com.timehop.utilities.ThirdPartyUrlHandler thirdPartyUrlHandler();

  com.timehop.data.api.AppOpenTracker appOpenTracker();

  void inject(FacebookShareService service);

  void inject(NotificationService service);

  void inject(PushTrackingService service);

  void inject(PrecacheService service);

  void inject(FirebaseTokenService service);

  void inject(LogoutAction action);

  void inject(TimehopBaseApplication application);

  void inject(ChangeDayAlarmBroadcastReceiver receiver);

  void inject(ShareBarEventHandler eventHandler);

  void inject(ImageLongClickEventHandler eventHandler);

  void inject(ContentVideoView contentVideoView);

  void inject(FooterViewModel viewModel);

  // The oldest screens' screenshot watcher: plain activities, which open no activity subgraph.
  void inject(com.timehop.utilities.ScreenshotObserver observer);

  ActivityComponent plus(ActivityModule activityModule);

  SessionComponent plus(SessionModule sessionModule);

  /**
   * Seeds the graph with the running application and a user id, then builds it.
   */
  interface Builder {
    Builder setApplication(TimehopBaseApplication application);

    Builder setUserId(long userId);

    ApplicationComponent build();
  }
}
