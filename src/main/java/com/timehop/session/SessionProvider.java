/*
 * Supplies the current Session and User and records whether onboarding is done.
 */
package com.timehop.session;

public interface SessionProvider {
  Session getSession();

  User getUser();

  void setOnboarding(boolean onboarded);
}
