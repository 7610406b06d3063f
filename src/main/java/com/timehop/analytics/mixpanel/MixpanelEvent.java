package com.timehop.analytics.mixpanel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The base annotation for Mixpanel events.
 *
 * Concrete subclasses should be annotated with {@link MixpanelEvent} so they can be correctly
 * dispatched to Mixpanel
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MixpanelEvent {

  public abstract int[] cohorts();

  public abstract String eventName();

  public abstract Cohort sampling();

  /**
   * Dictates whether or not this event should be logged at most once per issue
   *
   * @return true if this event should be logged at most once per issue
   */
  public abstract boolean oncePerIssue() default false;

  /**
   * These are the sampling tiers an event can declare.
   */
  public static enum Cohort {
    MAJOR,
    MINOR,
    MICRO
  }
}
