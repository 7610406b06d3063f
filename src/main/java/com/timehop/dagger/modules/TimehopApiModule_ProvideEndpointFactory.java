/*
 * Dagger factory for the API endpoint string. Every get() returns the module's provideEndpoint
 * unchanged, and a null endpoint throws a NullPointerException instead of being injected.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimehopApiModule_ProvideEndpointFactory implements Factory<String> {
  private final TimehopApiModule module;

  public TimehopApiModule_ProvideEndpointFactory(TimehopApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(TimehopApiModule module) {
    return new TimehopApiModule_ProvideEndpointFactory(module);
  }
}
