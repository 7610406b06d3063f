/*
 * Pairs an integer user id with an Account, both fixed at construction.
 */
package com.timehop.content;

public class UserAccount {

  public final int timehopUserId;
  public final Account account;

  public UserAccount(int id, Account userAccount) {
    timehopUserId = id;
    account = userAccount;
  }
}
