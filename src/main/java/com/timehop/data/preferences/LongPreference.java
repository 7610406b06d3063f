package com.timehop.data.preferences;

import android.content.SharedPreferences;

/** A Long kept in SharedPreferences; 0L while unset unless another default is given. */
public class LongPreference extends SharedPreference<Long> {
  public LongPreference(SharedPreferences preferences, String key) {
    this(preferences, key, 0L);
  }

  public LongPreference(SharedPreferences preferences, String key, Long defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override public Long get() {
    return preferences.getLong(key, defaultValue);
  }

  @Override public void set(Long value) {
    preferences.edit().putLong(key, value).apply();
  }
}
