/*
 * Supplies LegacyServiceDataSource instances to the Dagger object graph. attach looks up five
 * bindings by key string: the Application, the DatabaseHelper, the event Bus, and two Boolean
 * preference properties qualified with GoogleAccountConnected and HasShownGoogleBanner.
 * getDependencies reports the same five so they are linked before use. get() passes their current
 * values to the constructor in that parameter order.
 */
package com.timehop.data.dao;

import android.app.Application;

import com.squareup.otto.Bus;
import com.timehop.data.DatabaseHelper;
import com.timehop.data.preferences.Property;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to provide an instance of {@link LegacyServiceDataSource}.
 */
public final class LegacyServiceDataSource$$InjectAdapter extends Binding<LegacyServiceDataSource>
    implements Provider<LegacyServiceDataSource> {
  private Binding<Application> app;
  private Binding<DatabaseHelper> dbHelper;
  private Binding<Bus> bus;
  private Binding<Property<Boolean>> googleAccountConnectedPref;
  private Binding<Property<Boolean>> hasShownGoogleBannerPref;

  public LegacyServiceDataSource$$InjectAdapter() {
    // Not a singleton, so each get() call constructs a fresh LegacyServiceDataSource.
    super("com.timehop.data.dao.LegacyServiceDataSource", "members/com.timehop.data.dao.LegacyServiceDataSource", false, LegacyServiceDataSource.class);
  }

  @Override
  public void attach(Linker linker) {
    app = (Binding<Application>) linker.requestBinding("android.app.Application", LegacyServiceDataSource.class, getClass().getClassLoader());
    dbHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.timehop.data.DatabaseHelper", LegacyServiceDataSource.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LegacyServiceDataSource.class, getClass().getClassLoader());
    // A qualified key is the annotation's full name with empty parentheses, then a slash, then the
    // type. The two Boolean properties differ only by that prefix, so naming the wrong annotation
    // or package here would bind the wrong preference or fail to link.
    googleAccountConnectedPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.GoogleAccountConnected()/com.timehop.data.preferences.Property<java.lang.Boolean>", LegacyServiceDataSource.class, getClass().getClassLoader());
    hasShownGoogleBannerPref = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.preferences.annotations.HasShownGoogleBanner()/com.timehop.data.preferences.Property<java.lang.Boolean>", LegacyServiceDataSource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(app);
    getBindings.add(dbHelper);
    getBindings.add(bus);
    getBindings.add(googleAccountConnectedPref);
    getBindings.add(hasShownGoogleBannerPref);
  }

  @Override
  public LegacyServiceDataSource get() {
    LegacyServiceDataSource result = new LegacyServiceDataSource(app.get(), dbHelper.get(), bus.get(), googleAccountConnectedPref.get(), hasShownGoogleBannerPref.get());
    return result;
  }
}
