/*
 * Dagger-style members injector that fills InstallReferrerReceiver's referrer field. injectMembers
 * asks the Provider for a value on each call and assigns it through the static injectReferrer,
 * which can also be called directly with an existing property.
 */
package com.timehop.analytics;

import com.timehop.data.preferences.Property;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallReferrerReceiver_MembersInjector implements MembersInjector<InstallReferrerReceiver> {
  public final Provider<Property<String>> referrerProvider;

  public InstallReferrerReceiver_MembersInjector(Provider<Property<String>> referrerProvider) {
    this.referrerProvider = referrerProvider;
  }

  public static MembersInjector<InstallReferrerReceiver> create(
      Provider<Property<String>> referrerProvider) {
    return new InstallReferrerReceiver_MembersInjector(referrerProvider);
  }

  @Override
  public void injectMembers(InstallReferrerReceiver instance) {
    injectReferrer(instance, referrerProvider.get());
  }

  public static void injectReferrer(InstallReferrerReceiver instance,
      Property<String> referrer) {
    instance.referrer = referrer;
  }
}
