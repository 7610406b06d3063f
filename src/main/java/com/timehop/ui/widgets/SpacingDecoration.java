package com.timehop.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Puts space before each item of a list, along the list's direction (horizontal or vertical):
 * the item at position i gets spacings[i] pixels; items past the list's end get none.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
  final boolean horizontal;
  final List<Integer> spacings;

  public SpacingDecoration(boolean horizontal, List<Integer> spacings) {
    this.horizontal = horizontal;
    this.spacings = spacings;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int space = position >= 0 && position < spacings.size() ? spacings.get(position) : 0;
    if (horizontal) outRect.left = space; else outRect.top = space;
  }
}
