/*
 * Immutable description of one collage layout: the grid's row and column counts, one
 * GridLayout.LayoutParams per image slot, and a drawable resource id for the layout's icon.
 */
package com.timehop.ui.views;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayout;

import java.util.ArrayList;

public final class CollageLayoutSpec {
  public final int rowCount;
  public final int columnCount;
  public final ArrayList<GridLayout.LayoutParams> imageSpecs;
  @DrawableRes public final int iconResId;

  public CollageLayoutSpec(int rowCount, int columnCount, ArrayList<GridLayout.LayoutParams> imageSpecs, @DrawableRes int iconResId) {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    this.imageSpecs = imageSpecs;
    this.iconResId = iconResId;
  }
}
