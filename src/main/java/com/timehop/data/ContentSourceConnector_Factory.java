/*
 * Builds ContentSourceConnector instances for Dagger from eight injected providers. The
 * constructor, or the static create method that calls it, stores one provider per connector
 * constructor argument. Each get() pulls a fresh value from every provider and passes them in
 * order to ContentSourceConnector's constructor. The factory keeps no instance of its own, so
 * every get() yields a new connector; whether the dependencies inside are shared depends on what
 * the providers return.
 */
package com.timehop.data;

import com.facebook.login.LoginManager;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.utilities.GoogleAuthHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentSourceConnector_Factory
  implements Factory<ContentSourceConnector> {
  private final Provider<TimehopLoggedInActivity> activityProvider;
  private final Provider<ContentSourceDataStore> dataStoreProvider;
  private final Provider<TimehopService> timehopServiceProvider;
  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;
  private final Provider<StatHatClient> statHatClientProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;
  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;

  public ContentSourceConnector_Factory(
      Provider<TimehopLoggedInActivity> activityProvider,
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider) {  
    // Each assert rejects a null provider only when the JVM runs with assertions enabled;
    // otherwise the null is stored and fails later at get() with a NullPointerException.
    assert activityProvider != null;
    this.activityProvider = activityProvider;  
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;  
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;  
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;  
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;  
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;  
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;  
    assert googleAuthHelperProvider != null;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
  }

  /**
   * Argument order must match ContentSourceConnector's constructor parameter order; the eight
   * types here all differ, so a mismatch fails to compile rather than silently swapping values.
   * Each call invokes every provider once, in the listed order.
   */
  @Override public ContentSourceConnector get() {  
    return new ContentSourceConnector(
        activityProvider.get(), 
        dataStoreProvider.get(), 
        timehopServiceProvider.get(), 
        forceRefreshPropertyProvider.get(), 
        statHatClientProvider.get(), 
        loginManagerProvider.get(), 
        callbackManagerProvider.get(), 
        googleAuthHelperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory<ContentSourceConnector> so
   * callers depend only on the interface.
   */
  public static Factory<ContentSourceConnector> create(
      Provider<TimehopLoggedInActivity> activityProvider,
      Provider<ContentSourceDataStore> dataStoreProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider) {  
    return new ContentSourceConnector_Factory(
        activityProvider, 
        dataStoreProvider, 
        timehopServiceProvider, 
        forceRefreshPropertyProvider, 
        statHatClientProvider, 
        loginManagerProvider, 
        callbackManagerProvider, 
        googleAuthHelperProvider);
  }
}
