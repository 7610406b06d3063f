/*
 * Exposes a milestone brief's primary and secondary subjects as a title and a quip, and records a
 * Displayed analytics event as soon as it is built. The session component injects the analytics
 * manager and the session before the event is sent, so the injection must stay ahead of
 * trackEvent.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;

import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.Brief;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.mixpanel.AutoMagicMixpanelEvents;

import javax.inject.Inject;

public class MilestoneViewModel {
  @Inject AnalyticsManager analyticsManager;
  @Inject TimehopSession timehopSession;

  private final Brief milestone;

  public MilestoneViewModel(Context context, Brief milestone) {
    ((TimehopBaseApplication) context.getApplicationContext())
        .getSessionComponent()
        .inject(this);

    this.milestone = milestone;
    // Each construction logs one event, tagged with the verb phrase, the inline position and the
    // current user id.
    analyticsManager.trackEvent(AutoMagicMixpanelEvents.Displayed.newInstance("Superlative",
        milestone.verbPhrase(), AutoMagicMixpanelEvents.Position.Inline, timehopSession.userId(), null));
  }

  public String title() {
    return milestone.subjectPrimary();
  }

  public String quip() {
    return milestone.subjectSecondary();
  }
}
