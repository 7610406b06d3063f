/*
 * Supplies UserClient instances to the Dagger object graph. The linker calls attach first, which
 * looks up three bindings by key string: the TimehopId-qualified String property, the
 * ServiceDataSource and the CohortDate-qualified Long property. getDependencies reports those same
 * bindings so the graph can link them. get() then takes a value from each and passes them to the
 * UserClient constructor.
 */
package com.timehop.data.api;

import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.preferences.Property;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to provide an instance of {@link UserClient}.
 */
public final class UserClient$$InjectAdapter extends Binding<UserClient>
    implements Provider<UserClient> {
  private Binding<Property<String>> timehopIdPref;
  private Binding<ServiceDataSource> serviceDataSource;
  private Binding<Property<Long>> cohortDatePref;

  public UserClient$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() call builds a new
    // UserClient.
    super("com.timehop.data.api.UserClient", "members/com.timehop.data.api.UserClient", false, UserClient.class);
  }

  @Override
  public void attach(Linker linker) {
    timehopIdPref = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", UserClient.class, getClass().getClassLoader());
    serviceDataSource = (Binding<ServiceDataSource>) linker.requestBinding("com.timehop.data.dao.ServiceDataSource", UserClient.class, getClass().getClassLoader());
    cohortDatePref = (Binding<Property<Long>>) linker.requestBinding("@com.timehop.data.qualifiers.CohortDate()/com.timehop.data.preferences.Property<java.lang.Long>", UserClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(timehopIdPref);
    getBindings.add(serviceDataSource);
    getBindings.add(cohortDatePref);
  }

  @Override
  public UserClient get() {
    UserClient result = new UserClient(timehopIdPref.get(), serviceDataSource.get(), cohortDatePref.get());
    return result;
  }
}
