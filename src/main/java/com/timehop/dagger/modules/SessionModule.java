/*
 * Dagger module holding one session and user fixed at construction. Its providers return those
 * stored objects unchanged, plus a constant false for the limited-session flag.
 */
package com.timehop.dagger.modules;

import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the session and user that this module was created with.
 */
@Module
public class SessionModule {
  private final TimehopSession timehopSession;
  private final TimehopUser timehopUser;

  public SessionModule(TimehopSession timehopSession, TimehopUser timehopUser) {
    // Both values are stored without null checks. A null session or user is caught only when a
    // generated factory such as SessionModule_ProvideSessionFactory checks the provided value.
    this.timehopSession = timehopSession;
    this.timehopUser = timehopUser;
  }

  @Provides
  Boolean provideLimitedSession() {
    // This is always false for this module.
    return false;
  }

  @Provides
  TimehopSession provideSession() {
    return timehopSession;
  }

  @Provides
  TimehopUser provideUser() {
    return timehopUser;
  }
}
