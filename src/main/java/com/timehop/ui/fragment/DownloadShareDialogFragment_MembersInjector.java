/*
 * Fills the three injected fields of a DownloadShareDialogFragment from Dagger providers: create
 * or the constructor stores one provider per field, and each injectMembers call pulls a value from
 * every provider and assigns it to the instance.
 */
package com.timehop.ui.fragment;

import com.timehop.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.joda.time.LocalDate;

public final class DownloadShareDialogFragment_MembersInjector implements MembersInjector<DownloadShareDialogFragment> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LocalDate> localDateProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * provider goes unnoticed until injectMembers calls get on it.
   */
  public DownloadShareDialogFragment_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<LocalDate> localDateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert localDateProvider != null;
    this.localDateProvider = localDateProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<DownloadShareDialogFragment> create(Provider<OkHttpClient> okHttpClientProvider, Provider<LocalDate> localDateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new DownloadShareDialogFragment_MembersInjector(okHttpClientProvider, localDateProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(DownloadShareDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether fragments share one client, date or analytics
    // manager depends on how each provider is scoped.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.localDate = localDateProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
