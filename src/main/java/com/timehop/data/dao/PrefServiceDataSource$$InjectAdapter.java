/*
 * Supplies PrefServiceDataSource instances to the Dagger object graph. attach looks up the
 * Services-qualified String property, the concrete LegacyServiceDataSource and the Application.
 * getDependencies reports those three, and get() passes them to the constructor in that order.
 */
package com.timehop.data.dao;

import android.app.Application;

import com.timehop.data.preferences.Property;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to provide an instance of {@link PrefServiceDataSource}.
 */
public final class PrefServiceDataSource$$InjectAdapter extends Binding<PrefServiceDataSource>
    implements Provider<PrefServiceDataSource> {
  private Binding<Property<String>> preferenceStore;
  private Binding<LegacyServiceDataSource> legacyStore;
  private Binding<Application> app;

  public PrefServiceDataSource$$InjectAdapter() {
    // Not a singleton, so each get() builds a new instance, which runs the constructor's
    // load-and-save of the service list again.
    super("com.timehop.data.dao.PrefServiceDataSource", "members/com.timehop.data.dao.PrefServiceDataSource", false, PrefServiceDataSource.class);
  }

  @Override
  public void attach(Linker linker) {
    preferenceStore = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.preferences.annotations.Services()/com.timehop.data.preferences.Property<java.lang.String>", PrefServiceDataSource.class, getClass().getClassLoader());
    // The key names the concrete LegacyServiceDataSource class rather than the ServiceDataSource
    // interface, so this always receives the database-backed source however the interface is
    // bound.
    legacyStore = (Binding<LegacyServiceDataSource>) linker.requestBinding("com.timehop.data.dao.LegacyServiceDataSource", PrefServiceDataSource.class, getClass().getClassLoader());
    app = (Binding<Application>) linker.requestBinding("android.app.Application", PrefServiceDataSource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferenceStore);
    getBindings.add(legacyStore);
    getBindings.add(app);
  }

  @Override
  public PrefServiceDataSource get() {
    PrefServiceDataSource result = new PrefServiceDataSource(preferenceStore.get(), legacyStore.get(), app.get());
    return result;
  }
}
