/*
 * Pairs a user's photo with a rotating list of friend photos for a then-and-now view. The left
 * banner shows the user photo's year, while the right image and banner follow nowPhotoIndex, which
 * nextPhoto advances with wrap-around. The constructor resolves the three banner drawables once
 * from the FriendNow's banner indexes. rotateLayout stores the orientation string and lays out
 * both images again; setSelectedLayoutUi reads that stored string, so rotateLayout must run before
 * it.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.timehop.data.model.story.FriendNow;
import com.timehop.data.model.story.Photo;
import com.timehop.databinding.ControlsSotdFriendNowBinding;
import com.timehop.databinding.SotdFriendNowBinding;

import java.util.Calendar;

public class FriendNowViewModel {
  /**
   * Index into friendNowPhotos for the right image; it starts at 0 and nextPhoto keeps it below
   * the list size.
   */
  public int nowPhotoIndex;
  public String orientation;
  public final FriendNow friendNow;
  public final Drawable leftSingleBackgroundColor;
  public final Drawable leftBackgroundColor;
  public final Drawable rightBackgroundColor;

  public FriendNowViewModel(final Context context, final FriendNow friendNow) {
    this.friendNow = friendNow;
    // The banner indexes from friendNow select entries in the static drawable arrays, so they must
    // be within those arrays' bounds or the constructor throws.
    leftSingleBackgroundColor =
        ContextCompat.getDrawable(context, FriendNow.SINGLE_BANNER_COLORS[friendNow.leftBannerIndex]);
    leftBackgroundColor =
        ContextCompat.getDrawable(context, FriendNow.LEFT_BANNER_COLORS[friendNow.leftBannerIndex]);
    rightBackgroundColor =
        ContextCompat.getDrawable(context, FriendNow.RIGHT_BANNER_COLORS[friendNow.rightBannerIndex]);
    nowPhotoIndex = 0;
  }

  public String getLeftBannerText() {
    return String.valueOf(friendNow.userPhoto().contentAt().get(Calendar.YEAR));
  }

  public String getRightBannerText() {
    // Returns null when the index is past the end of the list, for example when the friend photo
    // list is empty.
    if (nowPhotoIndex >= friendNow.friendNowPhotos().size()) return null;
    return String.valueOf(friendNow.friendNowPhotos().get(nowPhotoIndex).contentAt().get(Calendar.YEAR));
  }

  /**
   * True only when a current friend photo exists and its year differs from the user photo's year;
   * photos from the same year share a single banner.
   */
  public boolean showSecondBanner() {
    return nowPhotoIndex < friendNow.friendNowPhotos().size() &&
        friendNow.userPhoto().contentAt().get(Calendar.YEAR) !=
        friendNow.friendNowPhotos().get(nowPhotoIndex).contentAt().get(Calendar.YEAR);
  }


  public void rotateLayout(SotdFriendNowBinding friendNowBinding, String orientation) {
    this.orientation = orientation;

    // "vertical" photos are placed side by side in a horizontal row
    if (orientation.equals("vertical")) {
      // A width of 0 with weight 1 splits the row equally. The vertical
      // case swaps these so the images share the height instead.
      rotate(friendNowBinding, LinearLayout.HORIZONTAL, 0, LinearLayout.LayoutParams.MATCH_PARENT, false);
    } else {
      // Any other orientation string stacks the images in a column, with height 0 and weight 1 so
      // they share the height, and marks the images as horizontal.
      rotate(friendNowBinding, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, 0, true);
    }
  }

  private void rotate(
      SotdFriendNowBinding binding,
      int orientation,
      int width,
      int height,
      boolean isHorizontal) {

    binding.rotateLayout.setOrientation(orientation);
    // Both images share one params object; a weight of 1.0 on each gives them equal shares of the
    // free space along the orientation axis.
    final LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(width, height, 1.0f);
    binding.imageLeft.setLayoutParams(layoutParams);
    binding.imageRight.setLayoutParams(layoutParams);
    binding.imageLeft.setHorizontal(isHorizontal);
    binding.imageRight.setHorizontal(isHorizontal);
  }

  public void setSelectedLayoutUi(final ControlsSotdFriendNowBinding controlsBinding) {
    // Requires rotateLayout to have stored an orientation first; a null orientation throws
    // NullPointerException here.
    if (orientation.equals("vertical")) {
      controlsBinding.btnPort.setChecked(true);
    } else {
      controlsBinding.btnLand.setChecked(true);
    }
  }

  public void nextPhoto(SotdFriendNowBinding binding) {
    // Wraps to 0 past the end, so with 3 photos the index goes 0, 1, 2, 0; the list must be
    // non-empty because get is then called.
    nowPhotoIndex++;
    if (nowPhotoIndex >= friendNow.friendNowPhotos().size()) {
      nowPhotoIndex = 0;
    }
    binding.imageRight.setPhoto(friendNow.friendNowPhotos().get(nowPhotoIndex));

    // With two banners, the left banner gets the half-width background and the right banner shows
    // its year; with one banner, the left gets the single background and the right banner is
    // hidden.
    if (showSecondBanner()) {
      binding.txtThenBanner.setBackgroundDrawable(leftBackgroundColor);
      binding.txtNowBanner.setVisibility(View.VISIBLE);
      binding.txtNowBanner.setText(getRightBannerText());

    } else {
      binding.txtThenBanner.setBackgroundDrawable(leftSingleBackgroundColor);
      binding.txtNowBanner.setVisibility(View.GONE);
    }
  }
}
