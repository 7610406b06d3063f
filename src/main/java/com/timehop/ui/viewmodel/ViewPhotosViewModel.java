/*
 * Builds the title and banner for a photo view from the number of years between a date and a
 * reference day. The constructor computes that count once, and it drives both the pluralized title
 * and the banner drawable.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.timehop.R;
import com.timehop.data.model.v2.Contents;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ViewPhotosViewModel {
  private Context context;
  private int yearsAgo;
  private String title;

  public ViewPhotosViewModel(Context context, DateTime dateTime, LocalDate from) {
    this.context = context;
    this.yearsAgo = Contents.yearsAgo(from, dateTime);
    this.title = context.getResources()
        .getQuantityString(R.plurals.format_years_ago, yearsAgo, yearsAgo);
  }

  public String title() {
    return title;
  }

  public Drawable bannerBackground() {
    final Drawable drawable;

    // Counts 0 through 4 each get their own banner; 5 or more, and any negative count, fall
    // through to the default.
    switch (yearsAgo) {
      case 0:
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_rubber_duck);
        break;
      case 1:
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_melon);
        break;
      case 2:
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_teal);
        break;
      case 3:
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_sky);
        break;
      case 4:
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_eggplant);
        break;
      default:
        // All other years display dorian.
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_header_dorian);
        break;
    }
    return drawable;
  }
}
