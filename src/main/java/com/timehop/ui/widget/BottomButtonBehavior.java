/*
 * Slides a CoordinatorLayout child vertically so that it starts hidden below the parent's bottom
 * edge and comes into view as the web view with id webview scrolls. The hidden amount,
 * currentOffset, is targetOffset minus the scroll position, clamped between 0 and the child's
 * height. targetOffset is three quarters of the web content height in pixels and is measured on
 * the first vertical nested scroll from a WebView. Until it is measured, onDependentViewChanged
 * leaves the child alone. Layout, nested scroll, scroll stop and dependency changes all reapply
 * the same offset.
 */
package com.timehop.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import com.timehop.R;

/**
 * Moves a bottom button in step with the scroll position of the web view it depends on.
 */
public class BottomButtonBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

  /**
   * The scroll position, in pixels, at which the child is fully shown. A value of 0 means it has
   * not been measured yet.
   */
  protected int targetOffset;
  /**
   * Pixels of the child that lie below the parent's bottom edge. It stays -1 until the first
   * layout, which sets it to the child's height so the child starts hidden.
   */
  protected int currentOffset = -1;

  public BottomButtonBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, T child,
                                     View directTargetChild, View target, int nestedScrollAxes,
                                     int type) {
    if (targetOffset == 0 && target instanceof WebView) {
      // The content height is scaled by screen density to get pixels. For example, a content
      // height of 2000 at density 2 gives 2000 × 2 × 0.75 = 3000.
      targetOffset = Math.round(((WebView) target).getContentHeight()
          * target.getResources().getDisplayMetrics().density * 0.75f);
    }
    // Only vertical nested scrolls are accepted, so the nested scroll callbacks below run only for
    // those.
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target,
                                 int type) {
    // Example: with targetOffset 3000, scrollY 2950 and a child 120 px tall, 50 px stay hidden.
    // With scrollY 2000 the value clamps to 120, so the child is fully hidden.
    currentOffset = MathUtils.clamp(targetOffset - target.getScrollY(), 0, child.getHeight());
    if (child.getBottom() - currentOffset != coordinatorLayout.getHeight()) {
      ViewCompat.offsetTopAndBottom(child, (coordinatorLayout.getBottom() + currentOffset) - child.getBottom());
    }
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, T child, View dependency) {
    // The dependency is chosen by view id alone, so any view with id webview drives this behavior.
    return dependency.getId() == R.id.webview;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {
    // Skipped until a nested scroll has measured targetOffset.
    if (targetOffset != 0) {
      currentOffset = Math.min(Math.max(targetOffset - dependency.getScrollY(), 0), child.getHeight());

      // Only move the child if its position will change.
      if (child.getBottom() - currentOffset != parent.getHeight()) {
        ViewCompat.offsetTopAndBottom(child, (parent.getBottom() + currentOffset) - child.getBottom());
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, T child, int layoutDirection) {
    // First, lay out the child using the parent default logic.
    parent.onLayoutChild(child, layoutDirection);

    // On the first layout the whole child is hidden.
    if (currentOffset == -1) {
      currentOffset = child.getHeight();
    }

    // The parent's default layout puts the child back at its normal place, so the offset has to be
    // applied again after every layout.
    if (child.getBottom() - currentOffset != parent.getHeight()) {
      ViewCompat.offsetTopAndBottom(child, parent.getBottom() + currentOffset - child.getBottom());
    }
    // Returning true tells CoordinatorLayout that this behavior has already laid out the child.
    return true;
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target,
                             int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                             int type, int[] consumed) {
    // Uses the same formula as when scrolling stops, so the child follows each step of the scroll.
    currentOffset = MathUtils.clamp(targetOffset - target.getScrollY(), 0, child.getHeight());
    if (child.getBottom() - currentOffset != coordinatorLayout.getHeight()) {
      ViewCompat.offsetTopAndBottom(child, coordinatorLayout.getBottom() + currentOffset - child.getBottom());
    }
  }
}
