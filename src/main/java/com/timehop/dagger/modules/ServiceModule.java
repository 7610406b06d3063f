/*
 * Dagger module that hands out Android system services and app-level helpers, all derived from the
 * injected TimehopBaseApplication or other injected values. Its provider methods are plain and
 * hold no state. Each call either looks a service up from the application, asks a library for an
 * instance, or constructs a new object. The generated ServiceModule_* factories call these methods
 * and reject null results.
 */
package com.timehop.dagger.modules;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.dao.PrefContentSourceDataStore;
import com.timehop.data.preferences.Property;

import dagger.Module;
import dagger.Provides;
import io.branch.referral.Branch;

/**
 * Module that provides platform services and other internal services/managers.
 */
@Module
public class ServiceModule {

  // Helpers
  private static boolean areGooglePlayServicesAvailable(TimehopBaseApplication app) {
    // isGooglePlayServicesAvailable returns a status code. Only ConnectionResult.SUCCESS counts as
    // available, and any other code yields false.
    return GooglePlayServicesUtil.isGooglePlayServicesAvailable(app)
        == ConnectionResult.SUCCESS;
  }

  /**
   * Uses the passed in Application context and returns core Android-Sdk services.
   */
  @Provides
  SharedPreferences provideSharedPreferences(TimehopBaseApplication app) {
    // This returns the application's default SharedPreferences file. Every call therefore reads
    // and writes the same store, which the preference property factories consume.
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  @Provides
  ConnectivityManager provideConnectivityManager(TimehopBaseApplication app) {
    // getSystemService returns Object, so each lookup is cast to the expected manager type. The
    // cast depends on the matching Context constant, and a mismatched pair would throw
    // ClassCastException.
    return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Provides
  AccountManager provideAccountManager(TimehopBaseApplication app) {
    return (AccountManager) app.getSystemService(Context.ACCOUNT_SERVICE);
  }

  @Provides
  InputMethodManager provideInputMethodManager(TimehopBaseApplication app) {
    return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  // Other Services
  @Provides
  Boolean provideGooglePlayServicesAvailable(TimehopBaseApplication app) {
    // The result is boxed as an unqualified Boolean binding. Availability is re-checked on every
    // provision, because the result is not cached here.
    return areGooglePlayServicesAvailable(app);
  }

  @Provides
  Branch provideBranchInstance(TimehopBaseApplication app) {
    // The Branch instance comes from Branch.getAutoInstance using the application context.
    return Branch.getAutoInstance(app);
  }

  @Provides
  ContentSourceDataStore provideServiceDataSource(
      Gson gson,
      Property<String> preferenceStore,
      Property<Boolean> forceRefreshProperty) {
    // A new PrefContentSourceDataStore is built on each call. The bound unqualified
    // Property<String> and Property<Boolean> are passed in that order, as preference store and
    // force-refresh flag.
    return new PrefContentSourceDataStore(gson, preferenceStore, forceRefreshProperty);
  }

  @Provides
  TimehopFacebookCallbackManager timehopFacebookCallbackManager(LoginManager loginManager) {
    // Creates a fresh callback manager on each call, wrapping the injected LoginManager.
    return new TimehopFacebookCallbackManager(loginManager);
  }
}
