/*
 * Shows a square frame holding one editable caption over a black dim layer; the caption can be
 * dragged, pinched to scale and twisted to rotate. The frame watches two-finger gestures that
 * begin inside the caption and applies scale and rotation to it, while the inner text view handles
 * one-finger drags and taps. A tap enters edit mode, which dims the background, shows the keyboard
 * and animates the caption upright at full width; leaving edit mode restores the saved transform.
 * setOverlayCaption and getCaption convert between pixels and fractions of the display width. The
 * child views are created in onFinishInflate, so the frame must be inflated before its other
 * methods run.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.timehop.R;
import com.timehop.data.model.v2.Caption;

public class SnapFrame extends FrameLayout {

  private CaptionEditText captionEditText;
  private View dimView;

  private OnEditModeChangedListener editModeListener;

  /**
   * startPoints holds pointer index 0 and currentPoints holds pointer index 1; distance and angle
   * are measured from the first to the second.
   */
  private float[] currentPoints = new float[2];
  private float[] startPoints = new float[2];
  private Rect hitRect = new Rect();
  /**
   * Baselines taken when the second finger lands; later moves scale and rotate relative to these
   * values.
   */
  private double initialDistance;
  private double initialAngle;
  private float initialScale = 1f;
  private float initialRotation;

  /**
   * True only while a two-finger gesture that began inside the caption is running; it is cleared
   * on any event whose pointer count is not two.
   */
  private boolean gesturing = false;

  public SnapFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    setUpViews();
  }

  public void setOnEditModeChangeListener(OnEditModeChangedListener listener) {
    editModeListener = listener;
  }

  /**
   * Measures both axes against the same spec so the frame is square, e.g. a portrait width of 1080
   * px gives 1080x1080; landscape uses the height instead.
   */
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    } else {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
  }

  /**
   * Always returns false, so events still reach the children; this method only observes them to
   * drive scale and rotation.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getPointerCount() == 2) {
      switch (MotionEventCompat.getActionMasked(ev)) {
        case MotionEvent.ACTION_POINTER_DOWN:
          startPoints[0] = ev.getX(0);
          startPoints[1] = ev.getY(0);
          currentPoints[0] = ev.getX(1);
          currentPoints[1] = ev.getY(1);

          // Both fingers must fall inside the caption's hit rectangle, otherwise no gesture starts
          // and later moves are ignored.
          if (isTouchingCaption()) {
            gesturing = true;

            initialDistance = pointerDistance();
            initialScale = captionEditText.getScaleX();

            initialAngle = pointerAngle();
            initialRotation = captionEditText.getRotation();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if (gesturing) {
            startPoints[0] = ev.getX(0);
            startPoints[1] = ev.getY(0);
            currentPoints[0] = ev.getX(1);
            currentPoints[1] = ev.getY(1);

            // Scale is the starting scale times the ratio of the finger spreads, clamped to
            // 0.6..5; e.g. scale 1 with fingers going from 200 px to 400 px apart gives 2.
            float cappedScale = Math.max(0.6f, Math.min(5f, initialScale * (float) pointerDistance() / (float) initialDistance));
            captionEditText.setScaleX(cappedScale);
            captionEditText.setScaleY(cappedScale);

            // The change in finger angle is added to the rotation at gesture start; e.g. start
            // angle 0, now 90, initial rotation 10 gives 100 degrees.
            double angle = pointerAngle();
            captionEditText.setRotation((float) (angle - initialAngle) + initialRotation);
          }
      }
    } else {
      gesturing = false;
    }

    return false;
  }

  public boolean hasText() {
    return !TextUtils.isEmpty(captionEditText.getText());
  }

  /**
   * The inner view's setEditMode runs the dim, animation and layout change; this method adds focus
   * and the soft keyboard. Hiding the keyboard needs the view's window token.
   */
  public void setEditMode(boolean edit) {
    captionEditText.setEditMode(edit);
    captionEditText.requestFocus();

    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (edit) {
      imm.showSoftInput(captionEditText, 0);
    } else {
      imm.hideSoftInputFromWindow(captionEditText.getWindowToken(), 0);
    }
  }

  /**
   * Places a saved caption as a translucent overlay. Both fractions are multiplied by the display
   * width, e.g. xPercent 0.25 on a 1080 px screen gives x = 270. The touch lock turns off the
   * inner view's drag and tap handling.
   */
  public void setOverlayCaption(Caption caption) {
    final int size = getContext().getResources().getDisplayMetrics().widthPixels;

    captionEditText.setText(caption.text());
    captionEditText.setX(caption.xPercent() * size);
    captionEditText.setY(caption.yPercent() * size);
    captionEditText.setScaleX(caption.scale());
    captionEditText.setScaleY(caption.scale());
    captionEditText.setRotation(caption.rotation());
    captionEditText.setAlpha(0.4f);
    captionEditText.setVisibility(VISIBLE);
    captionEditText.setCursorVisible(false);
    captionEditText.setTouchLocked(true);
  }

  /**
   * Returns null when the caption is empty; otherwise reverses setOverlayCaption. Java's % keeps
   * the sign, so a rotation of -370 is stored as -10. Only scaleX is read because both scale axes
   * are always set together.
   */
  public Caption getCaption() {
    return hasText()
        ? Caption.builder()
        .text(captionEditText.getText().toString())
        .xPercent(captionEditText.getX() / (float) getContext().getResources().getDisplayMetrics().widthPixels)
        .yPercent(captionEditText.getY() / (float) getContext().getResources().getDisplayMetrics().widthPixels)
        .scale(captionEditText.getScaleX())
        .rotation(captionEditText.getRotation() % 360)
        .build()
        : null;
  }

  /**
   * The dim view is added first so it draws beneath the caption. The caption starts hidden at y =
   * 200, the same spot edit mode animates to.
   */
  private void setUpViews() {
    dimView = new View(getContext());
    dimView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
    dimView.setAlpha(0f);

    captionEditText = new CaptionEditText(getContext());
    captionEditText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_proxi_bold)));
    captionEditText.setY(200);
    captionEditText.setVisibility(View.INVISIBLE);

    addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(captionEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * Straight-line distance in pixels between the two tracked pointers.
   */
  private double pointerDistance() {
    return Math.sqrt(Math.pow(currentPoints[0] - startPoints[0], 2)
        + Math.pow(currentPoints[1] - startPoints[1], 2));
  }

  /**
   * atan2 gives the direction from the first pointer to the second, converted to degrees in the
   * range -180..180.
   */
  private double pointerAngle() {
    double dx = (double) (currentPoints[0] - startPoints[0]);
    double dy = (double) (currentPoints[1] - startPoints[1]);
    return Math.toDegrees(Math.atan2(dy, dx));
  }

  /**
   * Reuses hitRect so no Rect is allocated per event; coordinates are truncated to int before the
   * test.
   */
  private boolean isTouchingCaption() {
    captionEditText.getHitRect(hitRect);
    return hitRect.contains((int) startPoints[0], (int) startPoints[1])
        && hitRect.contains((int) currentPoints[0], (int) currentPoints[1]);
  }

  /**
   * When not editing, one finger drags the caption and a tap without movement starts editing; in
   * edit mode, touches get normal EditText handling.
   */
  private class CaptionEditText extends EditText {
    private int activePointerId;
    private int touchSlop;

    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;
    private float savedX;
    private float savedY;
    private float savedScale;
    private float savedRotation;
    private boolean editMode;
    private boolean moved;
    private boolean touchLocked;

    public CaptionEditText(Context context) {
      super(context, null, R.attr.snapTextStyle);
      // Half the system slop, so smaller finger movements count as a drag rather than a tap.
      touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
      configure();
    }

    /**
     * Calls this view's own setEditMode, not the frame's, then lets the default back handling
     * continue.
     */
    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
        setEditMode(false);
      }
      return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Done or Next on the keyboard ends editing before the default action runs.
     */
    @Override public void onEditorAction(int actionCode) {
      if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_NEXT) {
        setEditMode(false);
      }
      super.onEditorAction(actionCode);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
      // Starts true so events are consumed even while touch is locked.
      boolean result = true;

      if (!touchLocked) {
        if (editMode) {
          result = super.onTouchEvent(event);
        } else {
          switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
              downRawX = event.getRawX();
              downRawY = event.getRawY();
              activePointerId = event.getPointerId(0);
              moved = false;
              break;
            case MotionEvent.ACTION_MOVE:
              float currentRawX = event.getRawX();
              float currentRawY = event.getRawY();

              // Remember the finger's offset from the view's position on the first move
              if (offsetX == 0) {
                offsetX = currentRawX - getX();
              }
              if (offsetY == 0) {
                offsetY = currentRawY - getY();
              }

              // Raw screen coordinates are used because the view moves under the finger, which
              // would shift its local coordinates.
              setX(currentRawX - offsetX);
              setY(currentRawY - offsetY);

              // Latches true once the finger strays more than the slop from the down point on
              // either axis; e.g. with slop 8, a 10 px move makes this a drag and no tap fires.
              moved = moved || Math.abs(downRawX - currentRawX) > touchSlop || Math.abs(downRawY - currentRawY) > touchSlop;
              break;
            // If the tracked finger lifts, the other becomes the active one. When index 0 lifts,
            // the offsets are cleared so the next move re-anchors to the remaining finger.
            case MotionEvent.ACTION_POINTER_UP:
              int index = MotionEventCompat.getActionIndex(event);
              int pointerId = event.getPointerId(index);
              if (pointerId == activePointerId) {
                int newIndex = index == 0 ? 1 : 0;
                activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                if (newIndex == 1) {
                  offsetX = offsetY = 0f;
                }
              }
              break;
            // A tap passes the up event to EditText for cursor placement, then enters edit mode
            // through the frame so the keyboard also appears.
            case MotionEvent.ACTION_UP:
              offsetX = offsetY = 0f;
              if (!moved) {
                super.onTouchEvent(event);
                SnapFrame.this.setEditMode(true);
              }
              // falls through to reset the active pointer
            case MotionEvent.ACTION_CANCEL:
              offsetX = offsetY = 0f;
              activePointerId = 0;
              break;
            // Actions not handled above are reported as not consumed.
            default:
              result = false;
              break;
          }
        }
      }
      return result;
    }

    /**
     * The listener is told about the new mode before the layout and animation change.
     */
    private void setEditMode(boolean edit) {
      editMode = edit;
      dimView.animate().alpha(editMode ? 0.4f : 0f);

      if (editModeListener != null) {
        editModeListener.editModeChanged(editMode);
      }

      setCursorVisible(editMode);

      final MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();

      // The transform is saved here so leaving edit mode can animate back to it.
      if (editMode) {
        savedX = getX();
        savedY = getY();
        savedScale = getScaleX();
        savedRotation = getRotation();

        setSelection(getText().length());

        params.width = ((View) getParent()).getWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Targets the multiple of 360 nearest the current rotation, so the caption unwinds by the
        // short way. E.g. 200 gives 380, then 360; -200 gives -380, then -360; 100 gives 280, then
        // 0.
        int rotations = (int) getRotation();
        rotations += (getRotation() < 0f ? -1 * 180 : 180);
        rotations = (rotations / 360) * 360;

        animate().x(0).y(200).scaleX(1f).scaleY(1f).rotation(rotations);
        setVisibility(View.VISIBLE);
      } else {
        int desiredWidth;

        // With text, the view shrinks to the width of its text and animates back to the saved
        // transform. Empty text hides it and restores full width.
        if (getText().length() > 0) {
          desiredWidth = measureTextWidth();
          params.width = desiredWidth;
          params.height = getMeasuredHeight();
          animate().x(savedX).y(savedY).scaleX(savedScale).scaleY(savedScale).rotation(savedRotation);
        } else {
          setVisibility(View.INVISIBLE);
          params.width = ((View) getParent()).getWidth();
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
      }

      // Applies the width and height set in whichever branch ran.
      setLayoutParams(params);
    }

    private void setTouchLocked(boolean locked) {
      touchLocked = locked;
    }

    /**
     * Measures the hint when the text is empty; the result is capped at the parent's width.
     */
    private int measureTextWidth() {
      CharSequence text = TextUtils.isEmpty(getText())
          ? getHint()
          : getText();
      return (int) Math.min(Layout.getDesiredWidth(text, getPaint()), ((View) getParent()).getWidth());
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting. Text
     * size is 15% of display width, e.g. 162 px on a 1080 px screen, and wraps up to three lines.
     */
    private void configure() {
      setCustomSelectionActionModeCallback(new CaptionActionCallback());
      setLongClickable(false);
      setHorizontallyScrolling(false);
      setMaxLines(3);
      setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.15f * getContext().getResources().getDisplayMetrics().widthPixels);
    }

    private class CaptionActionCallback implements ActionMode.Callback {

      @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
      }

      @Override public void onDestroyActionMode(ActionMode mode) {
      }
    }
  }

  @Keep
  public interface OnEditModeChangedListener {
    void editModeChanged(boolean editMode);
  }
}
