/*
 * Dagger members injector that takes an AssetManager from its provider and assigns it to a
 * FooterViewModel's field; create is a static factory equal to the constructor.
 */
package com.timehop.ui.viewmodel;

import com.timehop.data.AssetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FooterViewModel_MembersInjector implements MembersInjector<FooterViewModel> {
  private final Provider<AssetManager> assetManagerProvider;

  public FooterViewModel_MembersInjector(Provider<AssetManager> assetManagerProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider fails later,
    // at injectMembers.
    assert assetManagerProvider != null;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public void injectMembers(FooterViewModel instance) {
    if (instance == null) {
      // A null instance is rejected up front rather than failing on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.assetManager = assetManagerProvider.get();
  }

  public static MembersInjector<FooterViewModel> create(
      Provider<AssetManager> assetManagerProvider) {
    return new FooterViewModel_MembersInjector(assetManagerProvider);
  }
}
