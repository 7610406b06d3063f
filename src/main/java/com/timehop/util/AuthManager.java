package com.timehop.util;

import android.content.SharedPreferences;

/** Keeps whether the API last turned the session away (a 401), across launches. */
public class AuthManager {
  private final SharedPreferences preferences;

  public AuthManager(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void setUnauthorized(boolean unauthorized) {
    preferences.edit().putBoolean("session_unauthorized", unauthorized).apply();
  }
}
