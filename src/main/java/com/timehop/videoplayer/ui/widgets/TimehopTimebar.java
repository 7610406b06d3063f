/*
 * Draws a seek bar for media playback and turns touch, D-pad and accessibility input into scrub
 * events. The owner feeds duration, position and buffered position through the setters. Each
 * setter calls updateScrubberBounds, which converts these values to pixel rectangles inside the
 * barRect laid out in onLayout, and onDraw paints those rectangles. During a scrub the played
 * rectangle follows scrubPosition instead of position, and getScrubberPosition turns its pixel
 * width back into time, so reported positions are quantised to whole pixels. startScrubbing and
 * stopScrubbing bracket each session and report it to the OnScrubListener.
 */
package com.timehop.videoplayer.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import d.h.b.a.V.B;

import java.util.Formatter;
import java.util.Locale;

public class TimehopTimebar extends View {
  public interface OnScrubListener {
    void onScrubMove(TimehopTimebar timebar, long position);
    void onScrubStart(TimehopTimebar timebar, long position);
    void onScrubStop(TimehopTimebar timebar, long position, boolean canceled);
  }

  public final Rect bounds = new Rect();
  public final Rect barRect = new Rect();
  public final Rect bufferedRect = new Rect();
  public final Rect playedRect = new Rect();
  public final RectF scrubberRectF = new RectF();
  public final Paint playedPaint = new Paint();
  public final Paint bufferedPaint = new Paint();
  public final Paint scrubberPaint = new Paint();

  /**
   * Negative, so only points more than about 50dp above the view's top fall below it; at density 2
   * it is (int)(-99.5), which is -99.
   */
  public final int touchSlopY;
  public final int barHeight;
  public final int scrubberPadding;
  public final int timebarHeight;
  public final StringBuilder contentDescriptionBuilder;
  public final Formatter formatter;
  /**
   * Kept as one instance so that key handling can cancel a pending delayed stop with
   * removeCallbacks before posting it again.
   */
  public final Runnable stopScrubbingAction = () -> stopScrubbing(false);

  public long duration;
  public long position;
  public long scrubPosition;
  public long bufferedPosition;
  /**
   * Only ever holds the constructor value, so getPositionIncrement derives its steps from
   * duration.
   */
  public final long fixedIncrement;

  public OnScrubListener scrubListener;
  public Point touchPoint;
  public int[] screenLocation;
  /**
   * Last x at which a drag was followed one-to-one; damped moves are measured from here.
   */
  public int previousTouchX;
  public final int incrementDivisor;
  public boolean scrubbing;

  public TimehopTimebar(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources res = context.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();

    touchSlopY = dpToPx(metrics, -50);
    barHeight = dpToPx(metrics, 4);
    timebarHeight = dpToPx(metrics, 26);
    scrubberPadding = dpToPx(metrics, 1);

    playedPaint.setColor(Color.WHITE);
    bufferedPaint.setColor(0x32000000);
    scrubberPaint.setColor(0x64000000);
    scrubberPaint.setStyle(Style.STROKE);
    scrubberPaint.setStrokeWidth(scrubberPadding * 2);
    scrubberPaint.setStrokeCap(Cap.ROUND);
    scrubberPaint.setStrokeJoin(Join.ROUND);

    contentDescriptionBuilder = new StringBuilder();
    formatter = new Formatter(contentDescriptionBuilder, Locale.getDefault());
    // Comparisons elsewhere treat this initial value as a marker: while duration holds it,
    // getScrubberPosition and getPositionIncrement return 0.
    duration = -9223372036854775807L;
    fixedIncrement = -9223372036854775807L;
    incrementDivisor = 20;

    setFocusable(true);
    ensureImportantForAccessibility();
  }

  public final void ensureImportantForAccessibility() {
    // Only the automatic setting is overridden, so an explicit value set in layout XML or code is
    // kept.
    if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
      setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
  }

  public final void startScrubbing() {
    scrubbing = true;
    ViewParent parent = getParent();
    if (parent != null) {
      // Stops scrolling ancestors from taking over the gesture while the user drags; stopScrubbing
      // releases this.
      parent.requestDisallowInterceptTouchEvent(true);
    }
    if (scrubListener != null) {
      scrubListener.onScrubStart(this, getScrubberPosition());
    }
  }

  public final void stopScrubbing(boolean canceled) {
    scrubbing = false;
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(false);
    }
    invalidate();
    if (scrubListener != null) {
      scrubListener.onScrubStop(this, getScrubberPosition(), canceled);
    }
  }

  public final void updateScrubberBounds() {
    bufferedRect.set(barRect);
    playedRect.set(barRect);

    // While scrubbing, the played part follows the user's scrubPosition, so position updates from
    // playback do not move it mid-drag. Example: width 400, duration 60000 and position 15000 give
    // a played width of 100 px; results are capped at barRect.right.
    long displayedPosition = scrubbing ? scrubPosition : position;
    if (duration > 0) {
      int bufferedPixelWidth = (int) ((barRect.width() * bufferedPosition) / duration);
      bufferedRect.right = Math.min(barRect.left + bufferedPixelWidth, barRect.right);
      int playedPixelWidth = (int) ((barRect.width() * displayedPosition) / duration);
      playedRect.right = Math.min(barRect.left + playedPixelWidth, barRect.right);
    } else {
      bufferedRect.right = barRect.left;
      playedRect.right = barRect.left;
    }
    invalidate(bounds);
  }

  private String getProgressText() {
    return B.a(contentDescriptionBuilder, formatter, position);
  }

  private long getScrubberPosition() {
    if (barRect.width() <= 0 || duration == -9223372036854775807L) {
      return 0;
    }
    // Inverse of updateScrubberBounds: a played width of 100 px on a 400 px bar with duration
    // 60000 gives 15000.
    return (playedRect.width() * duration) / barRect.width();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (isEnabled()) {
      long positionIncrement = getPositionIncrement();
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
          // Left negates the step and falls through, so both directions share the scrubbing code.
          positionIncrement = -positionIncrement;
          // fall through
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          if (scrubBy(positionIncrement)) {
            removeCallbacks(stopScrubbingAction);
            // Each successful press re-arms a one-second delayed stop, so a run of presses forms
            // one scrub session that ends a second after the last press.
            postDelayed(stopScrubbingAction, 1000L);
            return true;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          if (scrubbing) {
            removeCallbacks(stopScrubbingAction);
            stopScrubbingAction.run();
            return true;
          }
          break;
        default:
          break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false when the view is disabled or duration is not positive leaves the event
    // unhandled for other views.
    if (!isEnabled() || duration <= 0) {
      return false;
    }

    Point touchPoint = getTouchPoint(event);
    int x = touchPoint.x;
    int y = touchPoint.y;

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A scrub begins only when the press lands inside bounds, the full timebar band rather
        // than the thin bar, and the played edge jumps to the finger at once.
        if (isTouchInBar(x, y)) {
          setPlayedX(x);
          scrubPosition = getScrubberPosition();
          startScrubbing();
          updateScrubberBounds();
          invalidate();
          return true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (scrubbing) {
          // More than the slop distance above the view, movement is cut to a third relative to
          // previousTouchX, which is not updated in that branch. From 200, a finger at 260 places
          // the edge at 220, which allows fine seeking.
          if (y < touchSlopY) {
            setPlayedX(previousTouchX + ((x - previousTouchX) / 3f));
          } else {
            previousTouchX = x;
            setPlayedX(x);
          }
          scrubPosition = getScrubberPosition();
          if (scrubListener != null) {
            scrubListener.onScrubMove(this, scrubPosition);
          }
          updateScrubberBounds();
          invalidate();
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (scrubbing) {
          // ACTION_CANCEL is reported as a canceled scrub and ACTION_UP as a completed one.
          stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
          return true;
        }
        break;
    }
    return false;
  }

  public final void setPlayedX(float x) {
    playedRect.right = B.a((int) x, barRect.left, barRect.right);
  }

  public final Point getTouchPoint(MotionEvent event) {
    // The array and Point are allocated once and reused, so the next call overwrites the returned
    // Point.
    if (screenLocation == null) {
      screenLocation = new int[2];
      touchPoint = new Point();
    }
    getLocationOnScreen(screenLocation);
    // Raw screen coordinates minus the view's on-screen location give view-relative coordinates
    // that keep counting past the view's edges, which the slop check relies on.
    touchPoint.set((int)event.getRawX() - screenLocation[0], (int)event.getRawY() - screenLocation[1]);
    return touchPoint;
  }

  public final boolean isTouchInBar(float x, float y) {
    return bounds.contains((int) x, (int) y);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int width = right - left;
    int height = bottom - top;
    // Centres the timebar band in the view and then the bar within it: with timebarHeight 52,
    // barHeight 8 and a height of 100, timebarTop is 24 and barTop is 46.
    int timebarTop = (height - timebarHeight) / 2;
    int barTop = timebarTop + (timebarHeight - barHeight) / 2;
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    bounds.set(paddingLeft, timebarTop, width - paddingRight, timebarTop + timebarHeight);
    barRect.set(bounds.left, barTop, bounds.right , barTop + barHeight);
    updateScrubberBounds();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int height;
    // UNSPECIFIED takes the preferred timebar height, EXACTLY takes the given size, and AT_MOST
    // takes the smaller of the two; width always takes the spec's size.
    if (heightMode == MeasureSpec.UNSPECIFIED) {
      height = timebarHeight;
    } else if (heightMode == MeasureSpec.EXACTLY) {
      height = heightSize;
    } else {
      height = Math.min(timebarHeight, heightSize);
    }
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
  }

  @Override
  public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(event);
    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED) {
      event.getText().add(getProgressText());
    }
    event.setClassName(TimehopTimebar.class.getName());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    final String COMPAT_CLASS = TimehopTimebar.class.getCanonicalName();
    info.setClassName(COMPAT_CLASS);
    info.setContentDescription(getProgressText());
    if (duration <= 0) {
      return;
    }
    // Scroll actions are offered only once there is a positive duration to step through.
    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
  }

  @Override
  public boolean performAccessibilityAction(final int action, final Bundle args) {
    if (super.performAccessibilityAction(action, args)) {
      return true;
    }

    if (duration <= 0) {
      return false;
    }

    switch (action) {
      case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
        if (scrubBy(-getPositionIncrement())) {
          // Each accessibility step is a whole session: the listener gets start, move and an
          // uncanceled stop within one action.
          stopScrubbing(false);
        }
        break;
      case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
        if (scrubBy(getPositionIncrement())) {
          stopScrubbing(false);
        }
        break;
      default:
        return false;
    }

    // Announces the new position; onInitializeAccessibilityEvent adds the progress text to this
    // selected event.
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

    return true;
  }

  private long getPositionIncrement() {
    // With fixedIncrement at its constructor value, the step is a twentieth of duration, for
    // example 3000 for 60000, and 0 while duration still holds its initial value.
    return fixedIncrement == -9223372036854775807L
        ? (duration == -9223372036854775807L ? 0 : (duration / incrementDivisor))
        : fixedIncrement;
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.save();
    drawTimebar(canvas);
    canvas.restore();
  }

  public final void drawTimebar(Canvas canvas) {
    int barHeight = barRect.height();
    int barTop = barRect.centerY() - barHeight / 2;
    int barBottom = barTop + barHeight;
    if (duration <= 0) {
      return;
    }
    int bufferedLeft = bufferedRect.left;
    int bufferedRight = bufferedRect.right;
    // The buffered fill starts where the played fill ends, so the two fills never overlap.
    int progressLeft = Math.max(bufferedLeft, playedRect.right);

    // The rounded outline spans from the bar's start to the buffered edge and is padded on every
    // side; a radius of half its height makes the ends semicircular.
    scrubberRectF.set(barRect.left - scrubberPadding, barTop - scrubberPadding,
                      bufferedRight + scrubberPadding, barBottom + scrubberPadding);

    canvas.drawRoundRect(scrubberRectF, scrubberRectF.height() / 2, scrubberRectF.height() / 2, scrubberPaint);
    if (bufferedRight > progressLeft) {
      canvas.drawRect(progressLeft, barTop, bufferedRight, barBottom, bufferedPaint);
    }
    if (playedRect.width() > 0) {
      canvas.drawRect(playedRect.left, barTop, playedRect.right, barBottom, playedPaint);
    }
  }

  public final boolean scrubBy(long offset) {
    if (duration <= 0) {
      return false;
    }
    long positionBeforeScrub = getScrubberPosition();
    // Steps apply to the position read back from pixels: 15000 + 3000 gives 18000, which is drawn
    // at 120 px on a 400 px bar over 60000.
    scrubPosition = B.b(positionBeforeScrub + offset, 0, duration);
    // An unchanged position returns false, so the key and accessibility handlers neither re-arm a
    // stop nor report a move.
    if (scrubPosition == positionBeforeScrub) {
      return false;
    }
    if (!scrubbing) {
      startScrubbing();
    }
    if (scrubListener != null) {
      scrubListener.onScrubMove(this, scrubPosition);
    }
    updateScrubberBounds();
    return true;
  }

  public void setBufferedPosition(long bufferedPosition) {
    this.bufferedPosition = bufferedPosition;
    updateScrubberBounds();
  }

  public void setDuration(long duration) {
    this.duration = duration;
    // Setting duration back to its initial value during a scrub cancels the session before the
    // bounds are recomputed.
    if (scrubbing && duration == -9223372036854775807L) {
      stopScrubbing(true);
    }
    updateScrubberBounds();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Disabling the view mid-scrub ends the session as canceled, so the listener still receives a
    // stop.
    if (scrubbing && !enabled) {
      stopScrubbing(true);
    }
  }

  public void setListener(OnScrubListener listener) {
    this.scrubListener = listener;
  }

  public void setPosition(long position) {
    this.position = position;
    // The content description is refreshed here, so accessibility reads the playback position
    // rather than the scrub position.
    setContentDescription(getProgressText());
    updateScrubberBounds();
  }

  public static int dpToPx(DisplayMetrics displayMetrics, int dps) {
    // Adding 0.5 before truncation rounds positive values to the nearest pixel: 4dp at density
    // 2.625 is 10.5 + 0.5, giving 11.
    return (int) (dps * displayMetrics.density + 0.5f);
  }
}
