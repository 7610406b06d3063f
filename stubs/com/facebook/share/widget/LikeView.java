/*
 * Stand-in for Facebook's retired LikeView (gone from the Facebook SDK the build uses): a plain
 * view that keeps the page it names and its colour; it shows no button and likes nothing.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {
  public enum AuxiliaryViewPosition { BOTTOM, INLINE, TOP }

  public enum ObjectType { UNKNOWN, OPEN_GRAPH, PAGE }

  private String objectId;
  private ObjectType objectType = ObjectType.UNKNOWN;

  public LikeView(Context context) {
    super(context);
  }

  public LikeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {}

  public void setForegroundColor(int color) {
    setBackgroundColor(color);
  }

  public void setObjectIdAndType(String objectId, ObjectType objectType) {
    this.objectId = objectId;
    this.objectType = objectType;
  }
}
