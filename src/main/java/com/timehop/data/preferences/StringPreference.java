package com.timehop.data.preferences;

import android.content.SharedPreferences;

/** A String kept in SharedPreferences; null while unset unless another default is given. */
public class StringPreference extends SharedPreference<String> {
  public StringPreference(SharedPreferences preferences, String key) {
    this(preferences, key, null);
  }

  public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override public String get() {
    return preferences.getString(key, defaultValue);
  }

  @Override public void set(String value) {
    preferences.edit().putString(key, value).apply();
  }
}
