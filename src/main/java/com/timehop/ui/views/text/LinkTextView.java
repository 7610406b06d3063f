/*
 * Sets text whose spans can be tapped.
 */
package com.timehop.ui.views.text;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.timehop.ui.views.font.TimehopLinkTextView;

/**
 * A text view whose link spans open when tapped.
 */
public class LinkTextView extends TimehopLinkTextView {
  public LinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTextWithLinks(CharSequence text) {
    setText(text);
    // LinkMovementMethod routes taps to the text's ClickableSpans. Without it the links show but
    // do not respond.
    setMovementMethod(LinkMovementMethod.getInstance());
  }
}
