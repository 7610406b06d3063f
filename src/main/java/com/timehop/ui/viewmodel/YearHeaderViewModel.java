/*
 * Supplies a year header's weather, weekday, title and color, built either from an album or from
 * an advertisement. Only one of the two is set, so the album getters return null for an
 * advertisement and title falls back to the advertisement's title. Header colors cycle in fours by
 * index, and a parallel helper gives the matching status bar colors. A static helper loads a
 * weather icon through Picasso and tints it once it has loaded.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.timehop.R;
import com.timehop.data.model.advertising.Advertisement;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Weather;

public class YearHeaderViewModel {
  private Context context;
  private Album album;
  /**
   * Null when built from an album; title() does not read it in that case.
   */
  private Advertisement advertisement;
  private int index;

  public YearHeaderViewModel(Context context, Album album, int index) {
    this.context = context;
    this.album = album;
    this.index = index;
  }

  public YearHeaderViewModel(Context context, Advertisement advertisement, int index) {
    this.context = context;
    this.advertisement = advertisement;
    this.index = index;
  }

  /**
   * Nothing is loaded when the image is null; the tint is applied in the success callback because
   * the drawable exists only after Picasso sets it.
   */
  public static void loadWeatherIcon(final ImageView imageView, Image weatherImage, final int color) {
    if (weatherImage != null) {
      Picasso.with(imageView.getContext())
          .load(weatherImage.url())
          .into(imageView, new Callback() {
            @Override public void onSuccess() {
              // Wrapping the drawable lets the tint apply through DrawableCompat before the
              // wrapped drawable replaces the original.
              Drawable wrappedDrawable = DrawableCompat.wrap(imageView.getDrawable());
              DrawableCompat.setTint(wrappedDrawable, color);
              imageView.setImageDrawable(wrappedDrawable);
            }

            // A failed load leaves the view as it is, untinted.
            @Override public void onError() {}
          });
    }
  }

  public static int getColorForIndex(Context context, int index) {
    int color;

    // Index modulo 4 cycles through melon, teal, sky and eggplant; index 5 gives teal and index 8
    // gives melon.
    switch (index % 4) {
      case 0:
        color = ContextCompat.getColor(context, R.color.hop_melon);
        break;
      case 1:
        color = ContextCompat.getColor(context, R.color.hop_teal);
        break;
      case 2:
        color = ContextCompat.getColor(context, R.color.hop_sky);
        break;
      case 3:
        color = ContextCompat.getColor(context, R.color.hop_eggplant);
        break;
      default:
        // Only reached for negative index values.
        color = ContextCompat.getColor(context, R.color.hop_rubber_duck_retro);
        break;
    }
    return color;
  }

  public static int getStatusBarColorForIndex(Context context, int index) {
    int color;
    // Same four-step cycle as getColorForIndex, using status bar colors, so a given index gets a
    // matching header color and status bar color.
    switch (index % 4) {
      case 0:
        color = ContextCompat.getColor(context, R.color.hop_cherry_500);
        break;
      case 1:
        color = ContextCompat.getColor(context, R.color.hop_teal_400);
        break;
      case 2:
        color = ContextCompat.getColor(context, R.color.hop_ocean_500);
        break;
      case 3:
        color = ContextCompat.getColor(context, R.color.hop_eggplant_400);
        break;
      default:
        // Only reached for negative index values.
        color = ContextCompat.getColor(context, R.color.hop_rubber_duck_retro);
        break;
    }
    return color;
  }

  public Weather weather() {
    return album != null ? album.weather() : null;
  }

  public String dayOfWeek() {
    return album != null ? album.dayOfWeek() : null;
  }

  public String title() {
    // With no album, the advertisement constructor must have been used, since a null advertisement
    // throws here.
    return album != null ? album.title() : advertisement.title;
  }

  public int headerColor() {
    // Uses the stored index, so the header color matches getColorForIndex for the same position.
    return getColorForIndex(context, index);
  }
}
