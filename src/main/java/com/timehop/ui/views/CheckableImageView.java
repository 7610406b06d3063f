package com.timehop.ui.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * ImageView that keeps a checked flag and exposes it as state_checked, so state-list drawables can
 * show a checked look.
 */
public class CheckableImageView extends ImageView implements Checkable {

  private static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
  };

  private OnCheckedChangeListener listener;
  private OnCheckedChangeListener widgetListener;
  private boolean checked;

  /**
   * Simple constructor to use when creating a view from code.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   */
  public CheckableImageView(Context context) {
    this(context, null /* attrs */, 0 /* defStyleAttr */);
  }

  /**
   * Constructor that is called when inflating a view from XML. This version
   * uses a default style of 0.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   * @see #CheckableImageView(Context, AttributeSet, int)
   */
  public CheckableImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0 /* defStyleAttr */);
  }

  /**
   * Perform inflation from XML and apply a class-specific base style.
   *
   * @param context  The Context the view is running in, through which it can
   *                 access the current theme, resources, etc.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a reference
   *                 to a style resource that supplies default values for the
   *                 view. Can be 0 to not look for defaults.
   * @see #CheckableImageView(Context, AttributeSet)
   */
  public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved because mergeDrawableStates needs room in the array for
    // state_checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  /**
   * Change the checked state of the view to the inverse of its current state
   */
  @Override
  public void toggle() {
    setChecked(!checked);
  }

  /**
   * @return The current checked state of the view
   */
  @Override
  public boolean isChecked() {
    return checked;
  }

  /**
   * Changes the checked state of this view.
   *
   * @param checked true to check the view, false to uncheck it
   */
  @Override
  public void setChecked(boolean checked) {
    // Nothing happens when the value is unchanged, so listeners fire only on a real change.
    if (this.checked != checked) {
      if (listener != null) {
        // Both listeners run before this.checked is updated, so isChecked() inside a callback
        // still returns the old value.
        listener.onCheckedChanged(this, checked);
      }
      if (widgetListener != null) {
        widgetListener.onCheckedChanged(this, checked);
      }
      this.checked = checked;
      // Rebuilds the drawable state so onCreateDrawableState adds or drops state_checked.
      refreshDrawableState();
    }
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
  }

  /**
   * A second listener, package-private, notified after the public one. Setting one never replaces
   * the other.
   */
  void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
    widgetListener = listener;
  }

  @Keep
  public interface OnCheckedChangeListener {
    void onCheckedChanged(CheckableImageView view, boolean isChecked);
  }
}
