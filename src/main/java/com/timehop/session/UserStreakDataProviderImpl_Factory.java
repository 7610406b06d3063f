package com.timehop.session;

import inject.Provider;

import store.DataStore;

import prefs.StoredPreferences;

import di.Factory;

public final class UserStreakDataProviderImpl_Factory implements Factory<UserStreakDataProviderImpl> {
  public final Provider<DataStore<StoredPreferences>> dataProvider;

  public UserStreakDataProviderImpl_Factory(Provider<DataStore<StoredPreferences>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public UserStreakDataProviderImpl get() {
    // Fetches the DataStore from the provider on each call, so every get() returns a new instance;
    // this factory caches nothing.
    return newInstance(dataProvider.get());
  }

  public static UserStreakDataProviderImpl_Factory create(
      Provider<DataStore<StoredPreferences>> dataProvider) {
    return new UserStreakDataProviderImpl_Factory(dataProvider);
  }

  public static UserStreakDataProviderImpl newInstance(DataStore<StoredPreferences> dataProvider) {
    return new UserStreakDataProviderImpl(dataProvider);
  }
}
