/*
 * Sets an IntroSplashFragment's loginStateStore field from a provider held since construction;
 * create is a factory equivalent to the constructor. Each injectMembers call obtains a value from
 * the provider again.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.ObjectStore;
import com.timehop.data.model.v2.LoginState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroSplashFragment_MembersInjector
    implements MembersInjector<IntroSplashFragment> {
  private final Provider<ObjectStore<LoginState>> loginStateStoreProvider;

  public IntroSplashFragment_MembersInjector(
      Provider<ObjectStore<LoginState>> loginStateStoreProvider) {
    // Checked only when assertions are enabled at runtime.
    assert loginStateStoreProvider != null;
    this.loginStateStoreProvider = loginStateStoreProvider;
  }

  public static MembersInjector<IntroSplashFragment> create(
      Provider<ObjectStore<LoginState>> loginStateStoreProvider) {
    return new IntroSplashFragment_MembersInjector(loginStateStoreProvider);
  }

  @Override
  public void injectMembers(IntroSplashFragment instance) {
    // A null fragment is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginStateStore = loginStateStoreProvider.get();
  }
}
