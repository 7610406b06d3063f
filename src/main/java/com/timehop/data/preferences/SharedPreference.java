package com.timehop.data.preferences;

import android.content.SharedPreferences;

/**
 * A {@link Property} kept under one key of a SharedPreferences file; get() gives the default while
 * the key is unset.
 */
abstract class SharedPreference<T> implements Property<T> {
  protected final SharedPreferences preferences;
  protected final String key;
  protected final T defaultValue;

  SharedPreference(SharedPreferences preferences, String key, T defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override public void delete() {
    preferences.edit().remove(key).apply();
  }

  @Override public boolean isSet() {
    return preferences.contains(key);
  }
}
