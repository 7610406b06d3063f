/*
 * Exposes the Zendesk feedback configuration as a Factory. get returns a new
 * TimehopZendeskFeedbackConfiguration, typed as the SDK's ZendeskFeedbackConfiguration so callers
 * depend only on that type.
 */
package com.timehop.dagger.modules;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesTimehopZendeskFeedbackConfigurationFactory implements Factory<ZendeskFeedbackConfiguration> {
  private final DataModule module;

  public DataModule_ProvidesTimehopZendeskFeedbackConfigurationFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public ZendeskFeedbackConfiguration get() {
    return Preconditions.checkNotNull(
        module.providesTimehopZendeskFeedbackConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, same as calling the constructor.
   */
  public static Factory<ZendeskFeedbackConfiguration> create(DataModule module) {
    return new DataModule_ProvidesTimehopZendeskFeedbackConfigurationFactory(module);
  }
}
