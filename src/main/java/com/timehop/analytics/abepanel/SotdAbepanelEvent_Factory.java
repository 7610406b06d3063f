/*
 * Dagger-style factory that builds a new SotdAbepanelEvent on every get() call. It takes the
 * session, the advertising-id Single, the day string and the Gson instance from its four
 * providers. Because the event constructor blocks on the advertising id, get() blocks too.
 */
package com.timehop.analytics.abepanel;

import dagger.internal.Factory;

import com.google.gson.Gson;
import com.timehop.data.model.v2.TimehopSession;

import javax.inject.Provider;

import rx.Single;

public final class SotdAbepanelEvent_Factory implements Factory<SotdAbepanelEvent> {

  private final Provider<TimehopSession> sessionProvider;
  private final Provider<Single<String>> advertisingIdObservableProvider;
  private final Provider<String> timehopDayProvider;
  private final Provider<Gson> gsonProvider;

  public SotdAbepanelEvent_Factory(Provider<TimehopSession> sessionProvider,
      Provider<Single<String>> advertisingIdObservableProvider,
      Provider<String> timehopDayProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert advertisingIdObservableProvider != null;
    this.advertisingIdObservableProvider = advertisingIdObservableProvider;
    assert timehopDayProvider != null;
    this.timehopDayProvider = timehopDayProvider;
    assert gsonProvider != null;
    this.gsonProvider =gsonProvider;
  }

  @Override public SotdAbepanelEvent get() {
    return new SotdAbepanelEvent(sessionProvider.get(), advertisingIdObservableProvider.get(),
        timehopDayProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<SotdAbepanelEvent> create(Provider<TimehopSession> sessionProvider,
      Provider<Single<String>> advertisingIdObservableProvider,
      Provider<String> timehopDayProvider,
      Provider<Gson> gsonProvider) {
    return new SotdAbepanelEvent_Factory(sessionProvider, advertisingIdObservableProvider,
        timehopDayProvider, gsonProvider);
  }
}
