package com.timehop.advertising.google;

import Sf.a_2;

import com.timehop.session.SessionManager;

import qd.c_2;

import scope.CoroutineScopeProvider;

/**
 * Builds a GoogleAdProvider from a scope provider and a SessionManager. Each get() fetches both
 * again and returns a new instance.
 */
public final class GoogleAdProvider_Factory implements c_2<GoogleAdProvider> {
  private final a_2<CoroutineScopeProvider> scopeProvider;

  private final a_2<SessionManager> sessionManagerProvider;

  public GoogleAdProvider_Factory(a_2<CoroutineScopeProvider> scopeProvider,
      a_2<SessionManager> sessionManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GoogleAdProvider get() {
    return newInstance(scopeProvider.get(), sessionManagerProvider.get());
  }

  public static GoogleAdProvider_Factory create(a_2<CoroutineScopeProvider> scopeProvider,
      a_2<SessionManager> sessionManagerProvider) {
    return new GoogleAdProvider_Factory(scopeProvider, sessionManagerProvider);
  }

  /**
   * Constructs directly from dependencies the caller already holds, with no provider lookup.
   */
  public static GoogleAdProvider newInstance(CoroutineScopeProvider scopeProvider,
      SessionManager sessionManager) {
    return new GoogleAdProvider(scopeProvider, sessionManager);
  }
}
