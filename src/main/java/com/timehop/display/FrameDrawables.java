package com.timehop.display;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

/** The share screen's icons: its tabs' and its collage layouts'. */
public final class FrameDrawables {
  private FrameDrawables() {}

  /** A tab's icon: the icon over the background, both tinted the colour. */
  public static Drawable createTabIcon(Context context, @DrawableRes int icon,
      @DrawableRes int background, @ColorRes int color) {
    int tint = ContextCompat.getColor(context, color);
    Drawable back = DrawableCompat.wrap(AppCompatResources.getDrawable(context, background).mutate());
    DrawableCompat.setTint(back, tint);
    Drawable front = DrawableCompat.wrap(createIcon(context, icon).mutate());
    DrawableCompat.setTint(front, tint);
    return new LayerDrawable(new Drawable[] {back, front});
  }

  /** A layout's icon, as the resources hold it. */
  public static Drawable createIcon(Context context, @DrawableRes int icon) {
    return AppCompatResources.getDrawable(context, icon);
  }
}
