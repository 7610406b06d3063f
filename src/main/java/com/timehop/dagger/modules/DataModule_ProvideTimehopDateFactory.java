/*
 * Supplies the current Timehop LocalDate through DataModule.provideTimehopDate, passing along a
 * Provider of the day hash string.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.joda.time.LocalDate;

public final class DataModule_ProvideTimehopDateFactory implements Factory<LocalDate> {
  private final DataModule module;
  /**
   * Passed to the module as the Provider itself, not its value, so the string is read inside the
   * module's try block and a parse failure there falls back to today.
   */
  private final Provider<String> dayHashProvider;

  public DataModule_ProvideTimehopDateFactory(DataModule module, Provider<String> dayHashProvider) {
    assert module != null;
    this.module = module;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
  }

  @Override 
  public LocalDate get() {
    // The module returns either the parsed date or today, so this check only guards the Factory
    // contract.
    return Preconditions.checkNotNull(
        module.provideTimehopDate(dayHashProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDate> create(DataModule module, Provider<String> dayHashProvider) {
    return new DataModule_ProvideTimehopDateFactory(module, dayHashProvider);
  }
}
