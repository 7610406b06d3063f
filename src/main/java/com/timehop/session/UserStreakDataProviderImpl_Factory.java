/*
 * Dagger factory for UserStreakDataProviderImpl: get() takes a preferences DataStore from the held
 * provider and hands it to newInstance, which calls the constructor; create only wraps the
 * provider in a new factory.
 */
package com.timehop.session;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

public final class UserStreakDataProviderImpl_Factory implements Factory<UserStreakDataProviderImpl> {
  public final Provider<DataStore<Preferences>> dataProvider;

  public UserStreakDataProviderImpl_Factory(Provider<DataStore<Preferences>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public UserStreakDataProviderImpl get() {
    // The DataStore is fetched anew on each get(), so scoping is left to the provider.
    return newInstance(dataProvider.get());
  }

  public static UserStreakDataProviderImpl_Factory create(
      Provider<DataStore<Preferences>> dataProvider) {
    return new UserStreakDataProviderImpl_Factory(dataProvider);
  }

  /**
   * Here dataProvider is the DataStore itself, not a Provider, despite sharing the field's name.
   */
  public static UserStreakDataProviderImpl newInstance(DataStore<Preferences> dataProvider) {
    return new UserStreakDataProviderImpl(dataProvider);
  }
}
