package com.timehop.mixpanel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MixpanelEvent {

  /**
   * The name of the event to be sent to Mixpanel
   */
  String eventName() ;

  /**
   * The cohorts sampled
   */
  int[] cohorts() ;

  /**
   * The cohort type
   */
  Cohort sampling() ;

  /**
   * Whether the event should only be logged once per issue
   */
  boolean oncePerIssue() default false;

  /**
   * Valid cohort types for sampling.
   */
  enum Cohort {
    /**
     * The cohort selects the modulus applied to the user id: MAJOR 10, MINOR 100, MICRO 1000.
     */
    MAJOR, MINOR, MICRO
  }
}
