/*
 * A horizontal RecyclerView that moves one item at a time with PagerSnapHelper and lets taps near
 * the left or right edge page backward or forward. Touches in the outer 14% bands are intercepted
 * from child views so that onTouchEvent sees the tap. While a smooth scroll, item animation or
 * settle is running, every touch is consumed. Setting scrollLocked turns off flinging, edge-tap
 * paging and touch scrolling, and hands interception back to RecyclerView's default.
 */
package com.timehop.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class PagedRecyclerView extends RecyclerView {
  protected final GestureDetector gestureDetector;
  protected final LinearLayoutManager layoutManager;
  protected final PagerSnapHelper snapHelper;
  /**
   * When true, fling returns false, onTouchEvent returns false and edge taps do nothing.
   */
  protected boolean scrollLocked = false;

  public PagedRecyclerView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // Because this returns true, the doubleTapped value in onTouchEvent is true on the up
        // event of a single tap.
        return true;
      }
    });

    layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(this);

    setHasFixedSize(true);
    setLayoutManager(layoutManager);
    // Uses the paging touch slop, which suits views that move a page at a time.
    setScrollingTouchSlop(TOUCH_SLOP_PAGING);
  }


  public PagedRecyclerView(final Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }



  @Override
  public boolean fling(int velocityX, int velocityY) {
    // Returning false while locked reports that the fling was not handled.
    return !scrollLocked && super.fling(velocityX, velocityY);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The detector must receive every event, including the down event, to recognise a tap.
    gestureDetector.onTouchEvent(ev);

    // Check if currently animating, or already intercepted.
    if (layoutManager.isSmoothScrolling() || isAnimating() || getScrollState() == SCROLL_STATE_SETTLING) {
      return true;
    }

    if (!scrollLocked) {
      // Only intercept touches on the outer 14% of either side, where a tap pages the view.
      return ev.getX() < getWidth() * 0.14f || ev.getX() > getWidth() * 0.86f;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    boolean doubleTapped = gestureDetector.onTouchEvent(e);

    // Check if currently animating, or already intercepted.
    if (layoutManager.isSmoothScrolling() || isAnimating() || getScrollState() == SCROLL_STATE_SETTLING) {
      return true;
    }

    if (doubleTapped && !scrollLocked) {
      // Example: with a width of 1080, a tap with x below 151.2 moves back and one with x above
      // 928.8 moves forward.
      if (e.getX() < getWidth() * 0.14f) {
        // Scrolls by exactly one view width toward the start of the list.
        scrollBy(-getWidth(), 0);
        return true;
      } else if (e.getX() > getWidth() * 0.86f) {
        scrollBy(getWidth(), 0);
        return true;
      }
    }

    return !scrollLocked && super.onTouchEvent(e);
  }

  /**
   * Takes effect on the next touch or fling.
   */
  public void setScrollLocked(boolean scrollLocked) {
    this.scrollLocked = scrollLocked;

  }
}
