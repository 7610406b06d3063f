/*
 * Keeps one int under a key of a SharedPreferences file: get reads it back, falling back to the
 * default while the key is unset, and set writes it through an asynchronous apply.
 */
package com.timehop.data.preferences;

import android.content.SharedPreferences;

/** A Integer kept in SharedPreferences; 0 while unset unless another default is given. */
public class IntegerPreference extends SharedPreference<Integer> {
  public IntegerPreference(SharedPreferences preferences, String key) {
    this(preferences, key, 0);
  }

  public IntegerPreference(SharedPreferences preferences, String key, Integer defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override public Integer get() {
    return preferences.getInt(key, defaultValue);
  }

  @Override public void set(Integer value) {
    preferences.edit().putInt(key, value).apply();
  }
}
