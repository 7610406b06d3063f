package com.timehop.analytics.mixpanel;

// The annotation MixpanelClient reads (this package's own twin is not).
import com.timehop.mixpanel.MixpanelEvent;

/**
 * Has no fields, so the event carries nothing beyond its name.
 */
@MixpanelEvent(cohorts = 0, eventName="Entered Share Flow", sampling = MixpanelEvent.Cohort.MAJOR)
public class EnteredShareFlowMixpanelEvent {

  public static EnteredShareFlowMixpanelEvent newInstance() {
    return new EnteredShareFlowMixpanelEvent();
  }
}
