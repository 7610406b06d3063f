// A stand-in for Firebase Analytics, which the registry here doesn't serve: only the members the
// app calls. Its servers can't be had either, so it keeps the events it is given in order, as the
// SDK queues them while offline, and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  /** One logged event: its name and its parameters. */
  public record Event(String name, Bundle params) {}

  private static FirebaseAnalytics instance;
  private final List<Event> queue = new ArrayList<>();

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public synchronized void logEvent(String name, Bundle params) {
    queue.add(new Event(name, params == null ? null : new Bundle(params)));
  }

  /** The events logged and not sent yet, oldest first. */
  public synchronized List<Event> queuedEvents() { return new ArrayList<>(queue); }
}
