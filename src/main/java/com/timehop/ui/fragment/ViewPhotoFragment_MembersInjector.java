/*
 * Dagger members injector for ViewPhotoFragment. It keeps an AnalyticsManager provider, and each
 * injectMembers call sets the fragment's analyticsManager to a fresh get() from that provider.
 */
package com.timehop.ui.fragment;

import com.timehop.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPhotoFragment_MembersInjector
    implements MembersInjector<ViewPhotoFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ViewPhotoFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ViewPhotoFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ViewPhotoFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ViewPhotoFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException message before the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
