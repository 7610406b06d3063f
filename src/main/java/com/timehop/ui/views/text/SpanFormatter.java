package com.timehop.ui.views.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.util.Linkify;

/** The app's type for conversation text: names in bold, messages regular with their links. */
public class SpanFormatter {
  private final Context context;

  public SpanFormatter(Context context) {
    this.context = context;
  }

  public SpannableString formatText(CharSequence text) {
    return TimehopTypefaceSpan.format(context, text);
  }

  public SpannableString formatName(CharSequence name) {
    return TimehopTypefaceSpan.format(context, name, Typeface.BOLD);
  }

  /** Regular text whose web addresses, e-mail addresses and phone numbers are links. */
  public SpannableString formatLinks(CharSequence text) {
    SpannableString formatted = formatText(text);
    Linkify.addLinks(formatted, Linkify.ALL);
    return formatted;
  }
}
