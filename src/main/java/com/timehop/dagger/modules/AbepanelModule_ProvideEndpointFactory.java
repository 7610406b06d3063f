/*
 * Supplies the endpoint string from the module, throwing a NullPointerException with the message
 * below if the module returns null.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbepanelModule_ProvideEndpointFactory implements Factory<String> {
  private final AbepanelModule module;

  public AbepanelModule_ProvideEndpointFactory(AbepanelModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is asked on every get; nothing is cached here.
    return Preconditions.checkNotNull(module.provideEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AbepanelModule module) {
    return new AbepanelModule_ProvideEndpointFactory(module);
  }
}
