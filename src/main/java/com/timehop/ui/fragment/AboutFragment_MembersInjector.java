/*
 * Dagger members injector for AboutFragment. It keeps the one provider it is built with, and on
 * each injectMembers call it asks that provider for a UrlHelper and assigns it to the fragment's
 * field.
 */
package com.timehop.ui.fragment;

import com.timehop.network.UrlHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills AboutFragment's urlHelper (the terms and privacy pages) from its provider. */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<UrlHelper> urlHelperProvider;

  public AboutFragment_MembersInjector(Provider<UrlHelper> urlHelperProvider) {
    this.urlHelperProvider = urlHelperProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<UrlHelper> urlHelperProvider) {
    return new AboutFragment_MembersInjector(urlHelperProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // A null fragment fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urlHelper = urlHelperProvider.get();
  }
}
