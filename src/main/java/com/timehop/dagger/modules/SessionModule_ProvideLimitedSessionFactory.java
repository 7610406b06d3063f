/*
 * Supplies the limited-session Boolean by calling SessionModule.provideLimitedSession. Since that
 * method always returns false, the null check never fails.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideLimitedSessionFactory implements Factory<Boolean> {
  private final SessionModule module;

  public SessionModule_ProvideLimitedSessionFactory(SessionModule module) {
    // A null module is caught only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideLimitedSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(SessionModule module) {
    return new SessionModule_ProvideLimitedSessionFactory(module);
  }
}
