/*
 * Supplies the then and now face images, the subtitle and a banner background for a selfie
 * then-and-now story. The constructor computes once the number of years between the then image's
 * date and today, and that number picks the banner by cycling through three drawables.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.timehop.R;
import com.timehop.data.model.story.FaceImage;
import com.timehop.data.model.story.SelfieThenNow;
import com.timehop.data.model.v2.Contents;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class SelfieThenNowViewModel {
  private static final int[] BANNERS = {
      R.drawable.bg_header_melon,
      R.drawable.bg_header_teal,
      R.drawable.bg_header_eggplant
  };

  private final Context context;
  private SelfieThenNow selfieThenNow;

  private int yearsAgo;

  public SelfieThenNowViewModel(Context context, SelfieThenNow selfieThenNow) {
    this.context = context;
    this.selfieThenNow = selfieThenNow;

    // Computed from the system clock at construction, so the value stays fixed for the life of the
    // view model.
    yearsAgo = Contents.yearsAgo(new LocalDate(System.currentTimeMillis()),
        new DateTime(selfieThenNow.then().contentAt()));
  }

  public FaceImage then() {
    return selfieThenNow.then();
  }

  public FaceImage now() {
    // Only the first now image is used, so the list must be non-empty.
    return selfieThenNow.now().get(0);
  }

  public String bannerText() {
    return selfieThenNow.subtitle();
  }

  public Drawable bannerBackground() {
    // Cycles through the three banners: 0 years gives melon, 4 gives teal and 5 gives eggplant.
    final int index = yearsAgo % BANNERS.length;

    return context.getResources().getDrawable(BANNERS[index]);
  }
}
