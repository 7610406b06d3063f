package com.timehop.util.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import androidx.core.content.res.ResourcesCompat;

/** Text in one of the app's font resources. */
public final class FontUtils {
  private FontUtils() {
  }

  /** The text spanned with the font; the plain text where the font can't be loaded. */
  public static CharSequence withFont(Context context, CharSequence text, int fontRes) {
    Typeface typeface = ResourcesCompat.getFont(context, fontRes);
    if (typeface == null) {
      return text;
    }
    SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }
}
