/*
 * Dagger members injector for IntroTwitterFragment that holds two providers, received through the
 * constructor or the static create factory. injectMembers null-checks the target and then writes
 * its single field.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.api.ContentSourceClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Sets the content-source client on an IntroTwitterFragment (its contentSourceApi; the fragment
 * has no field for the main-thread scheduler). Each injectMembers call asks the provider again.
 */
public final class IntroTwitterFragment_MembersInjector
    implements MembersInjector<IntroTwitterFragment> {
  /**
   * Supplies the value written to the fragment's contentSourceApi.
   */
  private final Provider<ContentSourceClient> contentSourceClientProvider;

  private final Provider<Scheduler> mainThreadProvider;

  public IntroTwitterFragment_MembersInjector(
      Provider<ContentSourceClient> contentSourceClientProvider,
      Provider<Scheduler> mainThreadProvider) {
    // These asserts guard against null providers only when assertions are enabled; with them
    // disabled, a null content-source provider surfaces as a NullPointerException inside
    // injectMembers.
    assert contentSourceClientProvider != null;
    this.contentSourceClientProvider = contentSourceClientProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
  }

  public static MembersInjector<IntroTwitterFragment> create(
      Provider<ContentSourceClient> contentSourceClientProvider,
      Provider<Scheduler> mainThreadProvider) {
    return new IntroTwitterFragment_MembersInjector(contentSourceClientProvider, mainThreadProvider);
  }

  @Override
  public void injectMembers(IntroTwitterFragment instance) {
    // A null target fails fast with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentSourceApi = contentSourceClientProvider.get();
  }
}
