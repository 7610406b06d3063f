/*
 * Reports the first visible list position to TimehopAdManager.onPageSelected whenever scrolling
 * settles, or when a scroll step lands on a page boundary, in a list using LinearLayoutManager.
 */
package com.timehop.advertising;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AdManagerScrollListener extends RecyclerView.OnScrollListener {
  final TimehopAdManager adManager;

  public AdManagerScrollListener(TimehopAdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Other layout managers are ignored; when nothing is visible, the reported position is
    // RecyclerView.NO_POSITION, which is -1.
    if (newState == RecyclerView.SCROLL_STATE_IDLE
        && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      int firstVisibleItemPosition =
          ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      adManager.onPageSelected(firstVisibleItemPosition);
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Trigger a call to onScrollStateChanged when the scroll lands on a page boundary.
    if (dx == 0 || Math.abs(dx) == recyclerView.getWidth()) {
      // dx of 0 covers vertical-only steps; in a 1080-pixel-wide list, a step of exactly 1080 also
      // qualifies, but a report happens only if the state is already idle.
      onScrollStateChanged(recyclerView, recyclerView.getScrollState());
    }
  }
}
