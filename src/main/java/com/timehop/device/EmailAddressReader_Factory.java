/*
 * Builds EmailAddressReader instances for Dagger: each get() takes an AccountManager from the held
 * provider and wraps it in a new reader, so nothing is cached.
 */
package com.timehop.device;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailAddressReader_Factory implements Factory<EmailAddressReader> {
  private final Provider<AccountManager> accountManagerProvider;

  public EmailAddressReader_Factory(Provider<AccountManager> accountManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first get().
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EmailAddressReader get() {
    return new EmailAddressReader(accountManagerProvider.get());
  }

  public static Factory<EmailAddressReader> create(Provider<AccountManager> accountManagerProvider) {
    return new EmailAddressReader_Factory(accountManagerProvider);
  }
}
