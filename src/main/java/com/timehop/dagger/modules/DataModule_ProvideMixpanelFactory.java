/*
 * Supplies the MixpanelAPI as a Factory. get reads the application from applicationProvider on
 * every call and hands it to DataModule.provideMixpanel, which looks up the instance by the token
 * in the MixPanel string resource.
 */
package com.timehop.dagger.modules;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMixpanelFactory implements Factory<MixpanelAPI> {
  private final DataModule module;
  /**
   * Called inside get rather than resolved in the constructor, so the application is fetched per
   * request.
   */
  private final Provider<TimehopBaseApplication> applicationProvider;

  public DataModule_ProvideMixpanelFactory(DataModule module, Provider<TimehopBaseApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public MixpanelAPI get() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMixpanel(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAPI> create(DataModule module, Provider<TimehopBaseApplication> applicationProvider) {
    return new DataModule_ProvideMixpanelFactory(module, applicationProvider);
  }
}
