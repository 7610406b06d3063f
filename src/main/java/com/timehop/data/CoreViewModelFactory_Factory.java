package com.timehop.data;

import android.app.Application;

import com.timehop.content.ContentSourceRepo;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks all four providers again and returns a new CoreViewModelFactory.
 */
public final class CoreViewModelFactory_Factory implements Factory<CoreViewModelFactory> {
  public final Provider<Application> applicationProvider;

  public final Provider<ContentSourceRepo> repoProvider;

  public final Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public CoreViewModelFactory_Factory(
      Provider<Application> applicationProvider,
      Provider<ContentSourceRepo> repoProvider,
      Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repoProvider = repoProvider;
    this.connectorProvider = connectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CoreViewModelFactory get() {
    // Argument order must match the CoreViewModelFactory constructor: application, repo,
    // connector, session manager.
    return new CoreViewModelFactory(
        applicationProvider.get(),
        repoProvider.get(),
        connectorProvider.get(),
        sessionManagerProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public static CoreViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<ContentSourceRepo> repoProvider,
      Provider<ContentSourceViewModel.ContentSourceConnector> connectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new CoreViewModelFactory_Factory(
        applicationProvider,
        repoProvider,
        connectorProvider,
        sessionManagerProvider);
  }

  /**
   * Builds directly from already-resolved values and bypasses the providers entirely.
   */
  public static CoreViewModelFactory newInstance(
      Application application,
      ContentSourceRepo contentSourceRepo,
      ContentSourceViewModel.ContentSourceConnector connector,
      SessionManager sessionManager) {
    return new CoreViewModelFactory(
        application,
        contentSourceRepo,
        connector,
        sessionManager);
  }
}
