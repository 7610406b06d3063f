/*
 * Supplies the Dagger 1 graph with API services, stores and clients by asking the application's
 * component for each, so no object is built here. Every provider takes the Application, reaches
 * the component through graph, and returns what the matching component accessor gives. Sharing and
 * lifetime therefore follow the component's own scoping.
 */
package com.timehop.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.dagger.components.ApplicationComponent;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.IssueService;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.PrefContentSourceDataStore;
import com.timehop.device.EmailAddressReader;
import com.timehop.stathat.StatHatClient;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.stathat.StatHatService;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SessionHelper;
import com.timehop.utilities.ThirdPartyUrlHandler;

import dagger.Module;
import dagger.Provides;

/**
 * The API services for the Dagger 1 graph (DataModule includes it): the same instances, and the
 * stores and clients built over them, that the application's 3.x graph holds, so both graphs talk
 * to the one endpoint with the one session.
 */
@Module(library = true, complete = false)
public class TimehopApiModule {

  /**
   * Casts the Application and asks for the component anew on every call; if the Application is not
   * a TimehopBaseApplication this throws ClassCastException when the binding's get runs.
   */
  static ApplicationComponent graph(Application app) {
    return ((TimehopBaseApplication) app).getApplicationComponent();
  }

  /**
   * Each provider's name and return type must match a name and key in the module adapter's
   * getBindings, which calls these methods directly.
   */
  @Provides Gson provideGson(Application app) {
    return graph(app).gson();
  }

  @Provides TimehopLegacyService provideTimehopLegacyService(Application app) {
    return graph(app).timehopLegacyService();
  }

  @Provides TimehopService provideTimehopService(Application app) {
    return graph(app).timehopService();
  }

  @Provides StatHatService provideStatHatService(Application app) {
    return graph(app).statHatService();
  }

  @Provides StatHatClient provideStatHatClient(Application app) {
    return graph(app).statHatClient();
  }

  @Provides IssueCacheHelper provideIssueCacheHelper(Application app) {
    return graph(app).issueCacheHelper();
  }

  @Provides EmailAddressReader provideEmailAddressReader(Application app) {
    return graph(app).emailAddressReader();
  }

  @Provides MediaStoreReader provideMediaStoreReader(Application app) {
    return graph(app).mediaStoreReader();
  }

  @Provides IssueService provideIssueService(Application app) {
    return graph(app).issueService();
  }

  @Provides SessionHelper provideSessionHelper(Application app) {
    return graph(app).sessionHelper();
  }

  /** The 3.x graph's one content-source store (its provider builds a PrefContentSourceDataStore). */
  @Provides PrefContentSourceDataStore provideContentSourceDataStore(Application app) {
    // The accessor's declared type is broader than the one bound here, so the cast throws
    // ClassCastException if that provider ever returns another implementation.
    return (PrefContentSourceDataStore) graph(app).contentSourceDataStore();
  }

  @Provides FeatureClient provideFeatureClient(Application app) {
    return graph(app).featureClient();
  }

  @Provides MixpanelClient provideMixpanelClient(Application app) {
    return graph(app).mixpanelClient();
  }

  @Provides ThirdPartyUrlHandler provideThirdPartyUrlHandler(Application app) {
    return graph(app).thirdPartyUrlHandler();
  }

  @Provides AppOpenTracker provideAppOpenTracker(Application app) {
    return graph(app).appOpenTracker();
  }
}
