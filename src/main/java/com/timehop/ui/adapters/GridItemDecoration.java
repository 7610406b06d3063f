package com.timehop.ui.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps of the given size between the cells of a grid, none on its outer edges. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;
  private final GridLayoutManager layoutManager;

  public GridItemDecoration(Context context, @DimenRes int spacingRes, GridLayoutManager layoutManager) {
    this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
    this.layoutManager = layoutManager;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int columns = layoutManager.getSpanCount();
    int column = position % columns;
    // Each cell gives up an equal share of the inner gaps, so all cells keep one width.
    outRect.left = column * spacing / columns;
    outRect.right = spacing - (column + 1) * spacing / columns;
    outRect.top = position >= columns ? spacing : 0;
  }
}
