/*
 * Fills a LogoutDialog's session helper and StatHat client fields from two Dagger providers, which
 * are held from construction and read on each injectMembers call.
 */
package com.timehop.ui.fragment;

import com.timehop.stathat.StatHatClient;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutDialog_MembersInjector implements MembersInjector<LogoutDialog> {
  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<StatHatClient> statHatClientProvider;

  /**
   * Null providers are caught here only with assertions enabled.
   */
  public LogoutDialog_MembersInjector(Provider<SessionHelper> sessionHelperProvider, Provider<StatHatClient> statHatClientProvider) {  
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
  }

  public static MembersInjector<LogoutDialog> create(Provider<SessionHelper> sessionHelperProvider, Provider<StatHatClient> statHatClientProvider) {  
      return new LogoutDialog_MembersInjector(sessionHelperProvider, statHatClientProvider);
  }

  @Override
  public void injectMembers(LogoutDialog instance) {
    // A null target throws at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so a provider that throws leaves any later field unset.
    instance.sessionHelper = sessionHelperProvider.get();
    instance.statHatClient = statHatClientProvider.get();
  }
}
