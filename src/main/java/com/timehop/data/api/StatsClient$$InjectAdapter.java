/*
 * Dagger binding that builds a StatsClient from the Application and TimehopLegacyService bindings.
 */
package com.timehop.data.api;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StatsClient$$InjectAdapter extends Binding<StatsClient>
    implements Provider<StatsClient> {
  private Binding<Application> app;
  private Binding<TimehopLegacyService> timehopService;

  public StatsClient$$InjectAdapter() {
    super("com.timehop.data.api.StatsClient", "members/com.timehop.data.api.StatsClient", false, StatsClient.class);
  }

  /**
   * Must run before get(). Until attach fills both fields, get() would dereference null bindings.
   */
  @Override public void attach(Linker linker) {
    app = (Binding<Application>) linker.requestBinding("android.app.Application", StatsClient.class, getClass().getClassLoader());
    timehopService = (Binding<TimehopLegacyService>) linker.requestBinding("com.timehop.data.api.TimehopLegacyService", StatsClient.class, getClass().getClassLoader());
  }

  /**
   * Reports both constructor dependencies so the linker can resolve them before get() is called.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(app);
    getBindings.add(timehopService);
  }

  /**
   * Builds a new StatsClient on each call.
   */
  @Override public StatsClient get() {
    StatsClient result = new StatsClient(app.get(), timehopService.get());
    return result;
  }
}
