package com.timehop.utilities;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.timehop.R;

public class DayScrollHelper extends RecyclerView.OnScrollListener implements DayScrollMetrics {
  private final RecyclerView recyclerView;
  private final int defaultBottomMargin;

  public DayScrollHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;

    // Negative value: added to an item's height, it gives the lowest visible bottom allowed.
    defaultBottomMargin = -recyclerView.getResources()
        .getDimensionPixelSize(R.dimen.tarpit_height);
  }

  /**
   * Assumes a LinearLayoutManager; any other manager throws ClassCastException here.
   */
  private LinearLayoutManager getLayoutManager() {
    return (LinearLayoutManager) recyclerView.getLayoutManager();
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    // When the scrolling/animation stops ...
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

      // If the last item in the list was partially hidden under the "tarpit"
      int lastVisibleItemPosition = getLayoutManager().findLastVisibleItemPosition();

      // Only the final adapter item is adjusted. With an empty list both sides are -1, and the
      // null holder check below ends the work.
      if (lastVisibleItemPosition == getLayoutManager().getItemCount() - 1) {
        RecyclerView.ViewHolder vh =
            this.recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);

        if (vh != null) {
          Rect mRect = new Rect();
          vh.itemView.getLocalVisibleRect(mRect);

          // ... then smooth scroll it's not visibly hidden under the "tarpit"
          if (mRect.bottom > vh.itemView.getHeight() + defaultBottomMargin) {
            // Example: height 300, tarpit 100, visible bottom 260 gives smoothScrollBy(0, -60),
            // leaving a bottom of 200.
            recyclerView.smoothScrollBy(0, -(mRect.bottom - (vh.itemView.getHeight() + defaultBottomMargin)));
          }
        }
      }
    }

  }

  public int getFirstCompletelyVisibleItemPosition() {
    return getLayoutManager().findFirstCompletelyVisibleItemPosition();
  }

  public int getLastVisibleItemPosition() {
    return getLayoutManager().findLastVisibleItemPosition();
  }

  /** An event of the day's shared scroll stream (UiModule's subject); none of the tree's files sends one. */
  public static class ScrollEvent {
  }
}
