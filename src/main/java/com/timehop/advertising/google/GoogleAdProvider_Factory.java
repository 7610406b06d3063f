/*
 * Dagger factory that builds GoogleAdProvider from a CoroutineScopeProvider and a SessionManager.
 * get asks both providers for a value on every call and passes them to newInstance, which calls
 * the constructor, so each call yields a new GoogleAdProvider. create only wraps the two
 * providers.
 */
package com.timehop.advertising.google;

import javax.inject.Provider;

import com.timehop.session.SessionManager;

import dagger.internal.Factory;

import app.coroutines.CoroutineScopeProvider;

public final class GoogleAdProvider_Factory implements Factory<GoogleAdProvider> {
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GoogleAdProvider_Factory(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GoogleAdProvider get() {
    // Resolves the scope provider before the session manager, in the constructor's parameter
    // order.
    return newInstance(scopeProvider.get(), sessionManagerProvider.get());
  }

  public static GoogleAdProvider_Factory create(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GoogleAdProvider_Factory(scopeProvider, sessionManagerProvider);
  }

  public static GoogleAdProvider newInstance(CoroutineScopeProvider scopeProvider,
      SessionManager sessionManager) {
    return new GoogleAdProvider(scopeProvider, sessionManager);
  }
}
