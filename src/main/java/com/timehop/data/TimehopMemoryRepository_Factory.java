/*
 * Dagger factory that builds a TimehopMemoryRepository from a DayManager provider and a DayService
 * provider, resolving both on every get, so each call creates a new repository.
 */
package com.timehop.data;

import com.timehop.api.DayService;
import com.timehop.session.DayManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimehopMemoryRepository_Factory implements Factory<TimehopMemoryRepository> {
  public final Provider<DayManager> managerProvider;

  public final Provider<DayService> serviceProvider;

  public TimehopMemoryRepository_Factory(Provider<DayManager> managerProvider,
      Provider<DayService> serviceProvider) {
    this.managerProvider = managerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TimehopMemoryRepository get() {
    // Provider values are passed in constructor order, manager first and then service.
    return newInstance(managerProvider.get(), serviceProvider.get());
  }

  public static TimehopMemoryRepository_Factory create(Provider<DayManager> managerProvider,
      Provider<DayService> serviceProvider) {
    return new TimehopMemoryRepository_Factory(managerProvider, serviceProvider);
  }

  /**
   * Lets callers build the repository from ready values without going through providers.
   */
  public static TimehopMemoryRepository newInstance(DayManager dayManager, DayService service) {
    return new TimehopMemoryRepository(dayManager, service);
  }
}
