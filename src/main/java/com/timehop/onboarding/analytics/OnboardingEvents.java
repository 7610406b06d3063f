package com.timehop.onboarding.analytics;

import android.os.Bundle;

/** The onboarding pager's analytics events. */
public final class OnboardingEvents {
  private OnboardingEvents() {}

  /** A scroll to another page: the page reached, and how ("swipe" or "tap"). */
  public static Bundle scrollEvent(String screen, String method) {
    Bundle event = new Bundle();
    event.putString("key", "onboarding_scroll"); // the generic event (100): "key" names it, the rest are properties
    event.putString("screen", screen);
    event.putString("method", method);
    return event;
  }
}
