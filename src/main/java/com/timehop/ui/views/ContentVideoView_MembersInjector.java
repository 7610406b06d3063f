/*
 * Dagger members injector for ContentVideoView: it holds one Provider for each of the six injected
 * fields and, in injectMembers, assigns each field from one get() call on its provider. Whether
 * views share an instance depends on the provider bindings, not on this class. The views and
 * lifecycleCallbacks are not set here; the constructor and init fill those.
 */
package com.timehop.ui.views;

import android.support.v4.util.SimpleArrayMap;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.preferences.Property;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentVideoView_MembersInjector implements MembersInjector<ContentVideoView> {
  private final Provider<SimpleArrayMap<String, VideoState>> stateMapProvider;

  private final Provider<Property<Boolean>> retroVideoLoadedProvider;

  private final Provider<Property<Boolean>> retroVideoSeenProvider;

  private final Provider<Property<Integer>> millisecondsWatchedProvider;

  private final Provider<Property<Boolean>> retroVideoUnmutedProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The asserts are checked only when JVM assertions are enabled; otherwise a null provider fails
   * later, at get().
   */
  public ContentVideoView_MembersInjector(
      Provider<SimpleArrayMap<String, VideoState>> stateMapProvider,
      Provider<Property<Boolean>> retroVideoLoadedProvider,
      Provider<Property<Boolean>> retroVideoSeenProvider,
      Provider<Property<Integer>> millisecondsWatchedProvider,
      Provider<Property<Boolean>> retroVideoUnmutedProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert stateMapProvider != null;
    this.stateMapProvider = stateMapProvider;
    assert retroVideoLoadedProvider != null;
    this.retroVideoLoadedProvider = retroVideoLoadedProvider;
    assert retroVideoSeenProvider != null;
    this.retroVideoSeenProvider = retroVideoSeenProvider;
    assert millisecondsWatchedProvider != null;
    this.millisecondsWatchedProvider = millisecondsWatchedProvider;
    assert retroVideoUnmutedProvider != null;
    this.retroVideoUnmutedProvider = retroVideoUnmutedProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<ContentVideoView> create(
      Provider<SimpleArrayMap<String, VideoState>> stateMapProvider,
      Provider<Property<Boolean>> retroVideoLoadedProvider,
      Provider<Property<Boolean>> retroVideoSeenProvider,
      Provider<Property<Integer>> millisecondsWatchedProvider,
      Provider<Property<Boolean>> retroVideoUnmutedProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ContentVideoView_MembersInjector(
        stateMapProvider,
        retroVideoLoadedProvider,
        retroVideoSeenProvider,
        millisecondsWatchedProvider,
        retroVideoUnmutedProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ContentVideoView instance) {
    // A null view fails at once with a NullPointerException carrying this message, before any
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.stateMap = stateMapProvider.get();
    instance.retroVideoLoaded = retroVideoLoadedProvider.get();
    instance.retroVideoSeen = retroVideoSeenProvider.get();
    instance.millisecondsWatched = millisecondsWatchedProvider.get();
    instance.retroVideoUnmuted = retroVideoUnmutedProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
