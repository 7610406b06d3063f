/*
 * Wraps text in a SpannableString with one font span over its full length, via
 * TimehopTypefaceSpan.format; null text gives null rather than an empty string.
 */
package com.timehop.ui.views.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;

import com.timehop.TimehopBaseApplication;

public class SpanFactory {
  private final Context context;

  public SpanFactory(Context context) {
    this.context = context;
  }
  public SpanFactory(TimehopBaseApplication app) {
    this.context = app;
  }

  public SpannableString normal(CharSequence text) {
    return text == null ? null : TimehopTypefaceSpan.format(context, text);
  }

  /**
   * Typeface.BOLD is 1, so the font manager loads its code-1 font; normal() passes
   * Typeface.NORMAL, which is code 0.
   */
  public SpannableString bold(CharSequence text) {
    return text == null ? null : TimehopTypefaceSpan.format(context, text, Typeface.BOLD);
  }
}
