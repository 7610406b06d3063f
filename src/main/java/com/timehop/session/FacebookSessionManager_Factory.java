/*
 * Dagger Factory for FacebookSessionManager. Each get() builds a new manager, and create() returns
 * one shared factory kept in a nested holder class.
 */
package com.timehop.session;

import dagger.internal.Factory;

public final class FacebookSessionManager_Factory implements Factory<FacebookSessionManager> {
  @Override
  public FacebookSessionManager get() {
    return newInstance();
  }

  public static FacebookSessionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookSessionManager newInstance() {
    return new FacebookSessionManager();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is set up on the first create() call, so the shared factory is built
     * lazily.
     */
    private static final FacebookSessionManager_Factory INSTANCE = new FacebookSessionManager_Factory();
  }
}
