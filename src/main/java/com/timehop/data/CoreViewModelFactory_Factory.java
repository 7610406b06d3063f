/*
 * Dagger factory for CoreViewModelFactory: it keeps one Provider for each constructor argument and
 * leaves them unresolved until get() is called. Each get() asks all four providers for a value and
 * constructs a new CoreViewModelFactory, because this class keeps no instance of its own. The
 * static create() wraps providers in a new factory, while newInstance() skips providers and builds
 * straight from values the caller already holds.
 */
package com.timehop.data;

import android.app.Application;

import com.timehop.content.ContentSourceRepository;
import com.timehop.content.ContentSourceViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreViewModelFactory_Factory implements Factory<CoreViewModelFactory> {
  /**
   * None of these providers is queried when this factory is constructed; each is queried once per
   * get() call.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ContentSourceRepository> repoProvider;

  public final Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider;

  public final Provider<EventsRepository> eventsRepositoryProvider;

  public CoreViewModelFactory_Factory(
      Provider<Application> applicationProvider,
      Provider<ContentSourceRepository> repoProvider,
      Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repoProvider = repoProvider;
    this.connectorProvider = connectorProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public CoreViewModelFactory get() {
    // Argument order must match the CoreViewModelFactory constructor: application, repo,
    // connector, events repository.
    return new CoreViewModelFactory(
        applicationProvider.get(),
        repoProvider.get(),
        connectorProvider.get(),
        eventsRepositoryProvider.get());
  }

  public static CoreViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<ContentSourceRepository> repoProvider,
      Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new CoreViewModelFactory_Factory(
        applicationProvider,
        repoProvider,
        connectorProvider,
        eventsRepositoryProvider);
  }

  /**
   * The parameter order, with the connector before the events repository, follows the
   * CoreViewModelFactory constructor, not the order in which its create() passes them to
   * ContentSourceViewModel subclasses.
   */
  public static CoreViewModelFactory newInstance(
      Application application,
      ContentSourceRepository contentSourceRepo,
      ContentSourceViewModel.ContentSourceConnector connector,
      EventsRepository eventsRepository) {
    return new CoreViewModelFactory(
        application,
        contentSourceRepo,
        connector,
        eventsRepository);
  }
}
