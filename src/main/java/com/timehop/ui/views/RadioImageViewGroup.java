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
   * The listener is only stored here and is not handed to LinearLayout.
   */
  @Override public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    hierarchyChangeListener = listener;
  }

  public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
    this.itemCheckedListener = itemCheckedListener;
  }

  public void setChecked(int index) {
    // An out-of-range index yields null, and children that are not RadioImageView are ignored, so
    // nothing changes.
    View child = getChildAt(index);
    if (child instanceof RadioImageView) {
      ((RadioImageView) child).setChecked(true);
    }
  }

  protected RadioImageViewGroup() {
    super(null);
  }

  public RadioImageViewGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Keep public interface OnItemCheckedListener {
    void onItemChecked(RadioImageViewGroup group, int index);
  }
}
