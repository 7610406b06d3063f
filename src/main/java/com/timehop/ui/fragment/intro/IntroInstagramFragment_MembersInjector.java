/*
 * Sets an IntroInstagramFragment's sourceService from a single ContentSourceClient provider,
 * through an injector made by the constructor or by the equal static create.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.api.ContentSourceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills IntroInstagramFragment's sourceService from its provider on each call. */
public final class IntroInstagramFragment_MembersInjector
    implements MembersInjector<IntroInstagramFragment> {
  private final Provider<ContentSourceClient> sourceServiceProvider;

  public IntroInstagramFragment_MembersInjector(Provider<ContentSourceClient> sourceServiceProvider) {
    // This is checked only when assertions are enabled. Otherwise a null provider fails at the
    // first injectMembers call.
    assert sourceServiceProvider != null;
    this.sourceServiceProvider = sourceServiceProvider;
  }

  public static MembersInjector<IntroInstagramFragment> create(
      Provider<ContentSourceClient> sourceServiceProvider) {
    return new IntroInstagramFragment_MembersInjector(sourceServiceProvider);
  }

  @Override
  public void injectMembers(IntroInstagramFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceService = sourceServiceProvider.get();
  }
}
