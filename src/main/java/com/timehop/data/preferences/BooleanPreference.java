package com.timehop.data.preferences;

import android.content.SharedPreferences;

/** A Boolean kept in SharedPreferences; false while unset unless another default is given. */
public class BooleanPreference extends SharedPreference<Boolean> {
  public BooleanPreference(SharedPreferences preferences, String key) {
    this(preferences, key, false);
  }

  public BooleanPreference(SharedPreferences preferences, String key, Boolean defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override public Boolean get() {
    return preferences.getBoolean(key, defaultValue);
  }

  @Override public void set(Boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }
}
