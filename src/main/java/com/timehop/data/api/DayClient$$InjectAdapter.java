/*
 * Builds DayClient instances for the Dagger object graph. attach looks up one binding per
 * constructor argument by its key string. getDependencies reports those bindings so the graph can
 * check and link them. get pulls a value from each binding and calls the constructor. attach must
 * have run, and the bindings must be linked, before get is called, and because the binding is
 * NOT_SINGLETON each get call constructs a new DayClient.
 */
package com.timehop.data.api;

import android.app.Application;

import com.squareup.otto.Bus;
import com.timehop.cache.DayCacheHelper;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SessionHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayClient$$InjectAdapter extends Binding<DayClient> implements Provider<DayClient> {
  /**
   * One field per DayClient constructor parameter, each filled in by attach and null until then.
   */
  private Binding<Application> app;
  private Binding<MediaStoreReader> mediaStoreReader;
  private Binding<DayCacheHelper> cacheHelper;
  private Binding<TimehopLegacyService> timehopService;
  private Binding<String> cohortMajor;
  private Binding<Property<Boolean>> serviceConnectionChangedPref;
  private Binding<Property<Boolean>> settingsChangedPref;
  private Binding<ServiceDataSource> serviceDataSource;
  private Binding<Bus> bus;
  private Binding<SessionHelper> sessionHelper;
  private Binding<Provider<Integer>> dayHashProvider;

  /**
   * The first key is used when a DayClient itself is requested; the members/ key is used for
   * injecting members into an existing instance.
   */
  public DayClient$$InjectAdapter() {
    super("com.timehop.data.api.DayClient", "members/com.timehop.data.api.DayClient", NOT_SINGLETON, DayClient.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the type's full name, prefixed with the qualifier annotation when the
    // constructor parameter carries one, as in @CohortMajor()/java.lang.String, and it must match
    // a binding some module provides.
    app = (Binding<Application>) linker.requestBinding("android.app.Application", DayClient.class, getClass().getClassLoader());
    mediaStoreReader = (Binding<MediaStoreReader>) linker.requestBinding("com.timehop.utilities.MediaStoreReader", DayClient.class, getClass().getClassLoader());
    cacheHelper = (Binding<DayCacheHelper>) linker.requestBinding("com.timehop.cache.DayCacheHelper", DayClient.class, getClass().getClassLoader());
    timehopService = (Binding<TimehopLegacyService>) linker.requestBinding("com.timehop.data.api.TimehopLegacyService", DayClient.class, getClass().getClassLoader());
    cohortMajor = (Binding<String>) linker.requestBinding("@com.timehop.data.preferences.annotations.CohortMajor()/java.lang.String", DayClient.class, getClass().getClassLoader());
    serviceConnectionChangedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.ServiceConnectionChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DayClient.class, getClass().getClassLoader());
    settingsChangedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DayClient.class, getClass().getClassLoader());
    serviceDataSource = (Binding<ServiceDataSource>) linker.requestBinding("com.timehop.data.dao.ServiceDataSource", DayClient.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DayClient.class, getClass().getClassLoader());
    sessionHelper = (Binding<SessionHelper>) linker.requestBinding("com.timehop.utilities.SessionHelper", DayClient.class, getClass().getClassLoader());
    // Requests the Provider itself rather than an Integer, so DayClient can ask for a fresh day
    // hash each time it fetches.
    dayHashProvider = (Binding<Provider<Integer>>) linker.requestBinding("@com.timehop.data.DayHash()/javax.inject.Provider<java.lang.Integer>", DayClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings go into getBindings because each is needed to construct the object;
    // injectMembersBindings stays empty since nothing is injected into fields here.
    getBindings.add(app);
    getBindings.add(mediaStoreReader);
    getBindings.add(cacheHelper);
    getBindings.add(timehopService);
    getBindings.add(cohortMajor);
    getBindings.add(serviceConnectionChangedPref);
    getBindings.add(settingsChangedPref);
    getBindings.add(serviceDataSource);
    getBindings.add(bus);
    getBindings.add(sessionHelper);
    getBindings.add(dayHashProvider);
  }

  @Override
  public DayClient get() {
    // Arguments must stay in the same order as DayClient's constructor parameters; two of them
    // share the type Property<Boolean>, so swapping those would still compile but mix up the
    // flags.
    DayClient result = new DayClient(app.get(), mediaStoreReader.get(), cacheHelper.get(), timehopService.get(), cohortMajor.get(), serviceConnectionChangedPref.get(), settingsChangedPref.get(), serviceDataSource.get(), bus.get(), sessionHelper.get(), dayHashProvider.get());
    return result;
  }

}
