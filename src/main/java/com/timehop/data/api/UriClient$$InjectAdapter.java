/*
 * Builds UriClient instances for the Dagger graph: attach looks up bindings for the legacy
 * service, UserClient and ServiceDataSource, getDependencies reports all three as needed for
 * construction, and get passes their values to the constructor in that order. Each get returns a
 * new UriClient.
 */
package com.timehop.data.api;

import com.timehop.data.dao.ServiceDataSource;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UriClient$$InjectAdapter extends Binding<UriClient> implements Provider<UriClient> {
  private Binding<TimehopLegacyService> service;
  private Binding<UserClient> userClient;
  private Binding<ServiceDataSource> serviceDataSource;

  public UriClient$$InjectAdapter() {
    super("com.timehop.data.api.UriClient", "members/com.timehop.data.api.UriClient", NOT_SINGLETON, UriClient.class);
  }

  @Override
  public void attach(Linker linker) {
    service = (Binding<TimehopLegacyService>) linker.requestBinding("com.timehop.data.api.TimehopLegacyService", UriClient.class, getClass().getClassLoader());
    userClient = (Binding<UserClient>) linker.requestBinding("com.timehop.data.api.UserClient", UriClient.class, getClass().getClassLoader());
    serviceDataSource = (Binding<ServiceDataSource>) linker.requestBinding("com.timehop.data.dao.ServiceDataSource", UriClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(service);
    getBindings.add(userClient);
    getBindings.add(serviceDataSource);
  }

  @Override
  public UriClient get() {
    // Argument order must match the UriClient constructor's parameters.
    UriClient result = new UriClient(service.get(), userClient.get(), serviceDataSource.get());
    return result;
  }

}
