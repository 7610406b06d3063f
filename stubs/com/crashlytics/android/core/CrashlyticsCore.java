// A stand-in for Crashlytics' core kit (Fabric and Crashlytics are discontinued and served by no
// registry): its servers can't be had, so it keeps the log lines, keys, user and non-fatal
// exceptions it is given, in order, while it is not disabled.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore extends Kit {
  private final boolean disabled;
  private final List<Throwable> exceptions = new ArrayList<>();
  private final List<String> logs = new ArrayList<>();
  private final Map<String, Object> keys = new LinkedHashMap<>();
  private String userIdentifier;

  CrashlyticsCore(boolean disabled) {
    this.disabled = disabled;
  }

  @Override protected void onStart() {}

  public synchronized void logException(Throwable throwable) {
    if (!disabled) exceptions.add(throwable);
  }

  public synchronized void log(String message) {
    if (!disabled) logs.add(message);
  }

  public synchronized void setBool(String key, boolean value) {
    if (!disabled) keys.put(key, value);
  }

  public synchronized void setString(String key, String value) {
    if (!disabled) keys.put(key, value);
  }

  public synchronized void setUserIdentifier(String identifier) {
    if (!disabled) userIdentifier = identifier;
  }

  public synchronized List<Throwable> loggedExceptions() {
    return new ArrayList<>(exceptions);
  }

  public static class Builder {
    private boolean disabled;

    public Builder disabled(boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    public CrashlyticsCore build() {
      return new CrashlyticsCore(disabled);
    }
  }
}
