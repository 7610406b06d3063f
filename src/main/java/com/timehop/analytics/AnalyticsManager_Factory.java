/*
 * Builds AnalyticsManager instances from four a_2 fields named for activity, state, provider and
 * day. get calls get on each field in that order and passes the results to newInstance, which
 * calls the AnalyticsManager constructor, so each call builds a new AnalyticsManager. create only
 * stores the four fields.
 */
package com.timehop.analytics;

import card.CardStyle;

import Sf.a_2;

import androidx.databinding.k;
import androidx.lifecycle.t0_2;

import com.timehop.component.Card;

import j.h_2;

import qd.c_2;

public final class AnalyticsManager_Factory implements c_2<AnalyticsManager> {
  private final a_2<h_2> activityProvider;

  private final a_2<CardStyle> stateProvider;

  private final a_2<t0_2> providerProvider;

  private final a_2<k<Card>> dayProvider;

  /**
   * Only stores the four values; nothing is read from them until get runs.
   */
  public AnalyticsManager_Factory(a_2<h_2> activityProvider,
      a_2<CardStyle> stateProvider, a_2<t0_2> providerProvider,
      a_2<k<Card>> dayProvider) {
    this.activityProvider = activityProvider;
    this.stateProvider = stateProvider;
    this.providerProvider = providerProvider;
    this.dayProvider = dayProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(activityProvider.get(), stateProvider.get(), providerProvider.get(), dayProvider.get());
  }

  public static AnalyticsManager_Factory create(a_2<h_2> activityProvider,
      a_2<CardStyle> stateProvider, a_2<t0_2> providerProvider,
      a_2<k<Card>> dayProvider) {
    return new AnalyticsManager_Factory(activityProvider, stateProvider, providerProvider, dayProvider);
  }

  public static AnalyticsManager newInstance(h_2 activity, CardStyle state,
      t0_2 provider, k<Card> day) {
    return new AnalyticsManager(activity, state, provider, day);
  }
}
