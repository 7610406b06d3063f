/*
 * FrameLayout that saves the last system window insets it receives and applies a fresh copy of
 * them through super.fitSystemWindows each time a child is added, so later children see the same
 * insets.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FitsSystemWindowsFrameLayout extends FrameLayout {
  private Rect systemWindowInsets = new Rect();
  private Rect scratchInsets = new Rect();

  public FitsSystemWindowsFrameLayout(Context context) {
    super(context);
  }

  public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected boolean fitSystemWindows(Rect insets) {
    systemWindowInsets.set(insets);
    super.fitSystemWindows(insets);
    // False reports the insets as not consumed, so they keep passing on to other views.
    return false;
  }

  @Override public void addView(View view, int index, ViewGroup.LayoutParams params) {
    super.addView(view, index, params);
    // A copy is passed because fitSystemWindows may change the Rect it gets, which would otherwise
    // alter the saved insets.
    scratchInsets.set(systemWindowInsets);
    super.fitSystemWindows(scratchInsets);
  }
}
