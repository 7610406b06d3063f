/*
 * Returns the session stored in SessionModule on each get(). A NullPointerException is thrown if
 * the module was built with a null session.
 */
package com.timehop.dagger.modules;

import com.timehop.data.model.v2.TimehopSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSessionFactory implements Factory<TimehopSession> {
  private final SessionModule module;

  public SessionModule_ProvideSessionFactory(SessionModule module) {
    // With assertions off, a null module passes and fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TimehopSession get() {
    return Preconditions.checkNotNull(
        module.provideSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopSession> create(SessionModule module) {
    return new SessionModule_ProvideSessionFactory(module);
  }
}
