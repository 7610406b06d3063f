package com.timehop.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * Preference files as LiveData, opened off the main thread.
 */
public final class PreferenceSources {
  private PreferenceSources() {}

  /** The named preference file, posted once it is open. */
  public static final class Source extends LiveData<SharedPreferences> {
    public Source(Context context, String name, Executor executor) {
      executor.execute(() -> postValue(context.getSharedPreferences(name, Context.MODE_PRIVATE)));
    }
  }
}
