/*
 * Supplies the legacy API base URL from the module, rejecting a null value with a
 * NullPointerException.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApiModule_ProvideLegacyEndpointFactory implements Factory<String> {
  private final BaseApiModule module;

  public BaseApiModule_ProvideLegacyEndpointFactory(BaseApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Asked afresh on each get; this class keeps no copy.
    return Preconditions.checkNotNull(module.provideLegacyEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseApiModule module) {
    return new BaseApiModule_ProvideLegacyEndpointFactory(module);
  }
}
