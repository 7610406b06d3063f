/*
 * Fills LogoutAction's sessionHelper field from a Provider; create wraps the constructor, and each
 * injectMembers call asks the provider again.
 */
package com.timehop.data.model.push;

import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutAction_MembersInjector implements MembersInjector<LogoutAction> {
  private final Provider<SessionHelper> sessionHelperProvider;

  public LogoutAction_MembersInjector(Provider<SessionHelper> sessionHelperProvider) {
    // The assert only runs when assertions are enabled, so a null provider can otherwise pass.
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  public static MembersInjector<LogoutAction> create(Provider<SessionHelper> sessionHelperProvider) {
    return new LogoutAction_MembersInjector(sessionHelperProvider);
  }

  @Override
  public void injectMembers(LogoutAction instance) {
    // A null instance is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionHelper = sessionHelperProvider.get();
  }
}
