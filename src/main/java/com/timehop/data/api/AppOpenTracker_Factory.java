/*
 * Builds AppOpenTracker instances for Dagger from five providers: a ConnectivityManager, the
 * service, a stored Long property, a Boolean and a stored Integer property. The constructor, or
 * the equivalent static create, stores the providers. Each get() reads every provider once and
 * passes the values in order to a new AppOpenTracker. No instance is cached here.
 */
package com.timehop.data.api;

import android.net.ConnectivityManager;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenTracker_Factory implements Factory<AppOpenTracker> {
  private final Provider<ConnectivityManager> managerProvider;
  private final Provider<TimehopService> timehopServiceProvider;
  private final Provider<Property<Long>> lastOpenPropertyProvider;
  private final Provider<Boolean> limitedSessionProvider;
  private final Provider<Property<Integer>> appOpenCountPropertyProvider;

  public AppOpenTracker_Factory(Provider<ConnectivityManager> managerProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<Long>> lastOpenPropertyProvider, Provider<Boolean> limitedSessionProvider,
      Provider<Property<Integer>> appOpenCountPropertyProvider) {  
    // These asserts only run with assertions enabled; without them a null provider surfaces as a
    // NullPointerException on the first get().
    assert managerProvider != null;
    this.managerProvider = managerProvider;  
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;  
    assert lastOpenPropertyProvider != null;
    this.lastOpenPropertyProvider = lastOpenPropertyProvider;  
    assert limitedSessionProvider != null;
    this.limitedSessionProvider = limitedSessionProvider;  
    assert appOpenCountPropertyProvider != null;
    this.appOpenCountPropertyProvider = appOpenCountPropertyProvider;
  }

  /**
   * Values are passed positionally; the two Property providers differ in type argument, so
   * swapping them fails to compile.
   */
  @Override public AppOpenTracker get() {  
    return new AppOpenTracker(
        managerProvider.get(), 
        timehopServiceProvider.get(), 
        lastOpenPropertyProvider.get(), 
        limitedSessionProvider.get(), 
        appOpenCountPropertyProvider.get());
  }

  public static Factory<AppOpenTracker> create(Provider<ConnectivityManager> managerProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<Long>> lastOpenPropertyProvider, Provider<Boolean> limitedSessionProvider,
      Provider<Property<Integer>> appOpenCountPropertyProvider) {  
    return new AppOpenTracker_Factory(
        managerProvider, 
        timehopServiceProvider, 
        lastOpenPropertyProvider, 
        limitedSessionProvider, 
        appOpenCountPropertyProvider);
  }
}
