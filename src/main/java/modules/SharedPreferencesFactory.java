/*
 * Returns the default SharedPreferences of the application that the provider gives, looking it up
 * on each get().
 */
package modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The app's default shared preferences, as the older graphs' preference modules provide them.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * This provider is read only inside get(), so the Application is resolved when preferences are
   * first asked for, not when this factory is made.
   */
  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return PreferenceManager.getDefaultSharedPreferences(applicationProvider.get());
  }
}
