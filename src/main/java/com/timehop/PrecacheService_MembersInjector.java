/*
 * Sets the four dependency fields of a PrecacheService by calling one stored provider per field.
 * The constructor or create keeps the providers. Each injectMembers call then pulls a value from
 * every provider in turn and writes it straight into the service's fields. That way the same
 * injector can fill any number of service instances.
 */
package com.timehop;

import android.net.ConnectivityManager;

import com.squareup.picasso.Picasso;
import com.timehop.data.api.IssueService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrecacheService_MembersInjector implements MembersInjector<PrecacheService> {
  private final Provider<TimehopBaseApplication> applicationProvider;

  private final Provider<IssueService> issueServiceProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored here and shows up as a NullPointerException at its get() call in injectMembers.
   */
  public PrecacheService_MembersInjector(Provider<TimehopBaseApplication> applicationProvider, Provider<IssueService> issueServiceProvider, Provider<Picasso> picassoProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert issueServiceProvider != null;
    this.issueServiceProvider = issueServiceProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public void injectMembers(PrecacheService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The TimehopBaseApplication value goes into the field named appComponent.
    instance.appComponent = applicationProvider.get();
    instance.issueService = issueServiceProvider.get();
    instance.picasso = picassoProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
  }

  public static MembersInjector<PrecacheService> create(Provider<TimehopBaseApplication> applicationProvider, Provider<IssueService> issueServiceProvider, Provider<Picasso> picassoProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    return new PrecacheService_MembersInjector(applicationProvider, issueServiceProvider, picassoProvider, connectivityManagerProvider);
  }
}
