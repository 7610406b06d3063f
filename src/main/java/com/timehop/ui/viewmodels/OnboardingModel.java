/*
 * Holds the display values for one onboarding screen: the screen and source strings, resource ids
 * for the title, subtitle, splash and privacy text, and the background and text colours. Every
 * field is final and set only in the constructor, so an instance cannot change after it is built.
 */
package com.timehop.ui.viewmodels;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Model representing the view details associated with a given onboarding screen.
 */
public class OnboardingModel {

  public final String screen;
  public final String source;

  // Resources
  @StringRes
  public final int titleRes;
  @StringRes
  public final int subtitleRes;
  @DrawableRes
  public final int splashRes;
  public final int backgroundColor;
  @ColorInt
  public final int textColor;
  // Privacy span
  @StringRes
  public final int privacyRes;

  /**
   * Stores each argument as given, with no checks, so callers must pass valid resource ids and
   * colours in the declared order.
   */
  public OnboardingModel(String screen,
                         String source,
                         int titleRes,
                         int subtitleRes,
                         int splashRes,
                         int backgroundColor,
                         int textColor,
                         int privacyRes) {
    this.screen = screen;
    this.source = source;
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.splashRes = splashRes;
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
    this.privacyRes = privacyRes;
  }
}
