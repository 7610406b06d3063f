/*
 * Wraps DataModule.provideDayChangedEvent as a Factory; each get creates a fresh PublishSubject,
 * so separate calls to get never return the same subject.
 */
package com.timehop.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subjects.PublishSubject;

public final class DataModule_ProvideDayChangedEventFactory implements Factory<PublishSubject<Void>> {
  private final DataModule module;

  public DataModule_ProvideDayChangedEventFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public PublishSubject<Void> get() {
    return Preconditions.checkNotNull(
        module.provideDayChangedEvent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to calling the constructor.
   */
  public static Factory<PublishSubject<Void>> create(DataModule module) {
    return new DataModule_ProvideDayChangedEventFactory(module);
  }
}
