/*
 * Dagger factory for the current user. Each get() calls the session module's provideUser again,
 * with no caching here, and a null user throws a NullPointerException.
 */
package com.timehop.dagger.modules;

import com.timehop.data.model.v2.TimehopUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideUserFactory implements Factory<TimehopUser> {
  private final SessionModule module;

  public SessionModule_ProvideUserFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public TimehopUser get() {
    return Preconditions.checkNotNull(module.provideUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimehopUser> create(SessionModule module) {
    return new SessionModule_ProvideUserFactory(module);
  }
}
