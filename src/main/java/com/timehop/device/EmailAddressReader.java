package com.timehop.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Reads the email addresses of the device's accounts, to offer them when one is asked for. */
public class EmailAddressReader {
  private final AccountManager accountManager;

  public EmailAddressReader(AccountManager accountManager) {
    this.accountManager = accountManager;
  }

  /** Each address once (case aside), in the order the accounts are listed. */
  public List<String> readUniqueEmailAddresses() {
    Set<String> seen = new LinkedHashSet<>();
    List<String> addresses = new ArrayList<>();
    for (Account account : accountManager.getAccounts()) {
      if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()
          && seen.add(account.name.toLowerCase(Locale.US))) {
        addresses.add(account.name);
      }
    }
    return addresses;
  }
}
