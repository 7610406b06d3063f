/*
 * Builds TimehopClient instances for the Dagger graph from a Gson binding and a RequestInterceptor
 * binding qualified with @TimehopLegacy; attach must run before get, and each get makes a new
 * client.
 */
package com.timehop.data.api;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class TimehopClient$$InjectAdapter extends Binding<TimehopClient> implements Provider<TimehopClient> {
  private Binding<Gson> gson;
  private Binding<RequestInterceptor> requestInterceptor;

  public TimehopClient$$InjectAdapter() {
    super("com.timehop.data.api.TimehopClient", "members/com.timehop.data.api.TimehopClient", NOT_SINGLETON, TimehopClient.class);
  }

  @Override
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TimehopClient.class, getClass().getClassLoader());
    // The qualifier is part of the key, so only an interceptor bound with @TimehopLegacy satisfies
    // it, not an unqualified one.
    requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("@com.timehop.data.api.TimehopLegacy()/retrofit.RequestInterceptor", TimehopClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gson);
    getBindings.add(requestInterceptor);
  }

  @Override
  public TimehopClient get() {
    TimehopClient result = new TimehopClient(gson.get(), requestInterceptor.get());
    return result;
  }

}
