/*
 * Supplies today's hash string through TimehopApiModule.provideDayHash, which calls
 * TimeConversionUtil.getTodaysHash. The value is recomputed on every get() rather than cached.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimehopApiModule_ProvideDayHashFactory implements Factory<String> {
  private final TimehopApiModule module;

  public TimehopApiModule_ProvideDayHashFactory(TimehopApiModule module) {
    // This check is effective only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDayHash(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(TimehopApiModule module) {
    return new TimehopApiModule_ProvideDayHashFactory(module);
  }
}
