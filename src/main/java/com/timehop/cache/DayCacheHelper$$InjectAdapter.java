/*
 * Supplies DayCacheHelper instances to Dagger's object graph by resolving five qualified
 * dependencies and passing them to its constructor. The linker first calls attach to look up each
 * binding by its key string, then getDependencies to learn which bindings must be ready, and
 * finally get to build the object. get needs attach to have run first, because until then every
 * binding field is null.
 */
package com.timehop.cache;

import com.google.gson.Gson;
import com.timehop.data.preferences.Property;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DayCacheHelper$$InjectAdapter extends Binding<DayCacheHelper> implements Provider<DayCacheHelper> {
  private Binding<Property<Boolean>> settingsChangedPref;
  private Binding<Property<Boolean>> serviceConnectionChangedPref;
  private Binding<Property<Long>> cacheExpirationPref;
  private Binding<Property<String>> dayCachePref;
  private Binding<Gson> gson;

  public DayCacheHelper$$InjectAdapter() {
    super("com.timehop.cache.DayCacheHelper", "members/com.timehop.cache.DayCacheHelper", false, DayCacheHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the qualifier annotation and the full generic type, joined by a slash. It must
    // match the key a module provides under, or the linker cannot resolve it; DayCacheHelper.class
    // is passed as the class requesting it.
    settingsChangedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DayCacheHelper.class, getClass().getClassLoader());
    serviceConnectionChangedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.ServiceConnectionChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DayCacheHelper.class, getClass().getClassLoader());
    cacheExpirationPref = (Binding<Property<Long>>) linker.requestBinding("@com.timehop.data.preferences.annotations.CacheExpiration()/com.timehop.data.preferences.Property<java.lang.Long>", DayCacheHelper.class, getClass().getClassLoader());
    dayCachePref = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.preferences.annotations.DayCache()/com.timehop.data.preferences.Property<java.lang.String>", DayCacheHelper.class, getClass().getClassLoader());
    // The Gson is the one bound under the TimehopLegacy qualifier, not an unqualified Gson.
    gson = (Binding<Gson>) linker.requestBinding("@com.timehop.data.api.TimehopLegacy()/com.google.gson.Gson", DayCacheHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings are reported as get-bindings, so the linker resolves them before get runs.
    // None are members-injection bindings, because DayCacheHelper takes everything through its
    // constructor.
    getBindings.add(settingsChangedPref);
    getBindings.add(serviceConnectionChangedPref);
    getBindings.add(cacheExpirationPref);
    getBindings.add(dayCachePref);
    getBindings.add(gson);
  }

  @Override
  public DayCacheHelper get() {
    // Arguments follow the constructor's parameter order: settings flag, service-connection flag,
    // expiration, cached JSON, Gson. Every call builds a new DayCacheHelper.
    DayCacheHelper result = new DayCacheHelper(settingsChangedPref.get(), serviceConnectionChangedPref.get(), cacheExpirationPref.get(), dayCachePref.get(), gson.get());
    return result;
  }

}
