/*
 * Makes a LinearLayout behave like a radio group for its RadioImageView children. A hierarchy
 * listener installed in the constructor wires up each such child as it is added. Any listener a
 * caller sets is stored in a field and called after that wiring. setChecked checks a child by
 * index, and the resulting checked change flows through the same path as a click.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RadioImageViewGroup extends LinearLayout {

  ViewGroup.OnHierarchyChangeListener hierarchyChangeListener;
  OnItemCheckedListener itemCheckedListener;

  /**
   * Overridden so callers cannot replace the internal listener. The caller's listener is stored
   * and forwarded to instead.
   */
  @Override public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    hierarchyChangeListener = listener;
  }

  public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
    this.itemCheckedListener = itemCheckedListener;
  }

  public void setChecked(int index) {
    // An index out of range gives a null child, which fails the instanceof check, so nothing
    // happens.
    View child = getChildAt(index);
    if (child instanceof RadioImageView) {
      ((RadioImageView) child).setChecked(true);
    }
  }

  protected RadioImageViewGroup() {
    super(null);
  }

  public RadioImageViewGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RadioImageViewGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Each RadioImageView child checks itself when tapped; checking one unchecks the others and
    // tells the listener the checked child's id.
    super.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
      @Override public void onChildViewAdded(View parent, View child) {
        if (child instanceof RadioImageView) {
          child.setOnClickListener(v -> ((RadioImageView) v).toggle());
          ((RadioImageView) child).setOnCheckedChangeWidgetListener((view, isChecked) -> {
            // Unchecked events are ignored, so the setChecked(false) calls in onChildChecked do
            // not feed back into it.
            if (isChecked) {
              onChildChecked(view);
            }
          });
        }
        // The caller's listener is told about every added child, RadioImageView or not.
        if (hierarchyChangeListener != null) {
          hierarchyChangeListener.onChildViewAdded(parent, child);
        }
      }

      @Override public void onChildViewRemoved(View parent, View child) {
        if (hierarchyChangeListener != null) {
          hierarchyChangeListener.onChildViewRemoved(parent, child);
        }
      }
    });
  }

  private void onChildChecked(View checked) {
    // Every child is scanned, and any that are not RadioImageView are left alone.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != checked && child instanceof RadioImageView) {
        ((RadioImageView) child).setChecked(false);
      }
    }
    if (itemCheckedListener != null) {
      // Reports the view id, so a child without an id gives View.NO_ID.
      itemCheckedListener.onItemChecked(this, checked.getId());
    }
  }

  @Keep public interface OnItemCheckedListener {
    void onItemChecked(RadioImageViewGroup group, int checkedId);
  }
}
