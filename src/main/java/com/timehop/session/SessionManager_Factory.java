/*
 * Dagger Factory for SessionManager. It keeps seven providers, and on each get() takes one value
 * from each provider and passes them to the SessionManager constructor in a fixed order. create()
 * wraps a given set of providers in a new factory, and newInstance() builds a SessionManager
 * directly from ready values.
 */
package com.timehop.session;

import android.content.SharedPreferences;

import com.timehop.data.DataStore;
import com.timehop.data.User;
import com.timehop.data.UserSession;
import com.timehop.data.property.Property;
import com.timehop.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<SharedPreferences> coreDataStoreProvider;

  private final Provider<DataStore<UserSession>> sessionStoreProvider;

  private final Provider<DataStore<User>> userStoreProvider;

  /**
   * This provider and lastUserUpdateProvider have the same type, so swapping them would still
   * compile; their order must match the constructor's.
   */
  private final Provider<Property<Long>> lastOpenPropertyProvider;

  private final Provider<FacebookSessionManager> facebookSessionManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Property<Long>> lastUserUpdateProvider;

  public SessionManager_Factory(Provider<SharedPreferences> coreDataStoreProvider,
      Provider<DataStore<UserSession>> sessionStoreProvider, Provider<DataStore<User>> userStoreProvider,
      Provider<Property<Long>> lastOpenPropertyProvider,
      Provider<FacebookSessionManager> facebookSessionManagerProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Property<Long>> lastUserUpdateProvider) {
    this.coreDataStoreProvider = coreDataStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.lastOpenPropertyProvider = lastOpenPropertyProvider;
    this.facebookSessionManagerProvider = facebookSessionManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.lastUserUpdateProvider = lastUserUpdateProvider;
  }

  @Override
  public SessionManager get() {
    // Every call asks each provider again and creates a new SessionManager; whether the
    // dependencies are shared depends on the providers themselves.
    return newInstance(coreDataStoreProvider.get(), sessionStoreProvider.get(), userStoreProvider.get(), lastOpenPropertyProvider.get(), facebookSessionManagerProvider.get(), appDatabaseProvider.get(), lastUserUpdateProvider.get());
  }

  public static SessionManager_Factory create(
      Provider<SharedPreferences> coreDataStoreProvider,
      Provider<DataStore<UserSession>> sessionStoreProvider, Provider<DataStore<User>> userStoreProvider,
      Provider<Property<Long>> lastOpenPropertyProvider,
      Provider<FacebookSessionManager> facebookSessionManagerProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Property<Long>> lastUserUpdateProvider) {
    // Each call builds a new factory, unlike the single shared instance that
    // FacebookSessionManager_Factory returns.
    return new SessionManager_Factory(coreDataStoreProvider, sessionStoreProvider, userStoreProvider, lastOpenPropertyProvider, facebookSessionManagerProvider, appDatabaseProvider, lastUserUpdateProvider);
  }

  public static SessionManager newInstance(SharedPreferences coreDataStore,
      DataStore<UserSession> sessionStore, DataStore<User> userStore,
      Property<Long> lastOpenProperty, FacebookSessionManager facebookSessionManager,
      AppDatabase appDatabase, Property<Long> lastUserUpdate) {
    // Skips the providers entirely, for callers that already hold the seven dependencies.
    return new SessionManager(coreDataStore, sessionStore, userStore, lastOpenProperty, facebookSessionManager, appDatabase, lastUserUpdate);
  }
}
