/*
 * A View that draws a counter badge: a white circle with a light-gray border, a coloured ring
 * swept from the top, a centred dot growing to fill the view, and the count as text.
 * ObjectAnimators drive the arcAngle, fillPercentage, textPaintColor, count, scaleX and scaleY
 * properties by name through the public setters. The arc and dot animators invalidate on each
 * frame. One AnimatorSet chains them: arc over 500 ms; the dot from 300 ms, with the text turning
 * white and the count stepping up alongside it; then a scale from 1.25 down to 1. Callers get that
 * set through getAnimatorSet, which resets the drawn values first.
 */
package com.timehop.ui.views;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.timehop.R;
import com.timehop.ui.views.text.TimehopTypefaceManager;

/**
 * A view using a custom animator for count that draws a counter and its background.
 */
@SuppressWarnings("unused")
public class Counter extends View implements ValueAnimator.AnimatorUpdateListener {

    private RectF arcRect; // bounds for the full ring
    private RectF fillRect; // bounds for the filling dot
    /**
     * borderRect is recomputed on each draw and shared by the background and border ovals.
     */
    private RectF borderRect;

    private Paint arcPaint;
    private float arcAngle; // animated by arc animation
    private Paint backgroundPaint;
    private Paint borderPaint;
    /**
     * borderWidth is 1 dp in pixels. It insets the border, and the ring sits inside it.
     */
    private float borderWidth;

    private float strokeWidth; // stroke width of arcPaint
    private Paint fillPaint;
    private float fillPercentage; // animated by fill animation
    private Paint textPaint;
    /**
     * The count is drawn only when it is above 0.
     */
    private int count;
    /**
     * This animator is kept as a field so setCountAnimated can retarget its start and end values.
     */
    private ObjectAnimator countAnimator;
    private int textColor;
    private Rect textBounds;

    /**
     * This is the delay in milliseconds from the set's start until the scale animation begins.
     */
    private long scaleStartTime;

    private AnimatorSet animatorSet;

    public Counter(Context context) {
        this(context, null);
    }

    public Counter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Counter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcRect = new RectF();
        fillRect = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textColor = Color.GRAY;
        textBounds = new Rect();
        borderRect = new RectF();

        initPaints(attrs, defStyle);
    }

    public static void setCountAnimated(Counter c, int count) {
        // The count shows immediately, and the animator is retargeted to step it by one. For
        // example, 4 animates to 5.
        c.count = count;
        c.countAnimator.setIntValues(c.count, c.count + 1);
    }

    public static void setPaintColor(Counter c, int color) {
        // The ring and the dot share this colour, and the text colour is not changed.
        c.fillPaint.setColor(color);
        c.arcPaint.setColor(color);
        c.invalidate();
    }

    public AnimatorSet getAnimatorSet() {
        // Ensure all values match the expected initial values
        setArcAngle(0);
        setFillPercentage(0);
        setTextPaintColor(Color.GRAY);
        return animatorSet;
    }

    /**
     * The animators find this setter and the ones below by property name, so their names must
     * match the animated properties. None of them invalidate; the update listeners do.
     */
    public void setArcAngle(float angle) {
        arcAngle = angle;
    }

    public float getArcAngle() {
        return arcAngle;
    }

    public void setFillPercentage(final float percentage) {
        fillPercentage = percentage;
    }

    public float getFillPercentage() {
        return fillPercentage;
    }

    public int getTextPaintColor() {
        return textColor;
    }

    /**
     * The text animator has no update listener, so its colour changes show up through the
     * invalidates from the dot animator running alongside it.
     */
    public void setTextPaintColor(int color) {
        textColor = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getScaleStartTime() {
        return scaleStartTime;
    }

    @Override protected void onDraw(Canvas canvas) {
        // Draw background circle
        borderRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        canvas.drawOval(borderRect, backgroundPaint);

        // Draw border circle
        canvas.drawOval(borderRect, borderPaint);

        // Draw the ring
        arcRect.set(strokeWidth / 2f + borderWidth, strokeWidth / 2f + borderWidth,
                getWidth() - strokeWidth / 2f - borderWidth,
                getHeight() - strokeWidth / 2f - borderWidth);
        // The arc starts at -90 degrees, the top, and sweeps arcAngle degrees clockwise. 360
        // closes the ring.
        canvas.drawArc(arcRect, -90, arcAngle, false, arcPaint);

        // Draw the filling dot in the center
        final float fillWidth = fillPercentage / 100 * (getWidth() - strokeWidth);
        final float fillHeight = fillPercentage / 100 * (getHeight() - strokeWidth);
        final float fillLeft = (getWidth() - fillWidth) / 2;
        final float fillTop = (getHeight() - fillHeight) / 2;
        fillRect.set(fillLeft, fillTop, fillLeft + fillWidth, fillTop + fillHeight);
        canvas.drawOval(fillRect, fillPaint);

        if (count > 0) {
            // Draw the text
            final String countString = count + "";
            textPaint.getTextBounds(countString, 0, countString.length(), textBounds);
            final float textWidth = textPaint.measureText(countString);
            final float textHeight = textBounds.height();
            textPaint.setColor(textColor);
            // The text is centred horizontally by its measured width. The baseline sits 0.45 of
            // the text height below the middle. For example, a 200 px view with 30 px text gives a
            // baseline of 113.5.
            canvas.drawText(countString, (getWidth() - textWidth) / 2,
                    (getHeight() / 2) + (textHeight * .45f), textPaint);
        }
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The arc and dot animators report here on every frame, and each report triggers a redraw.
        invalidate();
    }

    private void initPaints(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.Counter, defStyle, 0);
        int arcColor;

        try {
            // The arc color is also used for the dot; it defaults to
            // black.
            arcColor = a.getInt(R.styleable.Counter_counterArcColor, Color.BLACK);
        } finally {
            a.recycle();
        }

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        arcPaint.setColor(arcColor);
        final float arcDefaultWidth = 3f;
        // The ring stroke is 3 dp in pixels, so 6 px at density 2. onDraw insets the ring by half
        // of it.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arcDefaultWidth,
                displayMetrics);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        borderPaint.setColor(Color.LTGRAY);
        final float borderDefaultWidth = 1f;
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderDefaultWidth,
                displayMetrics);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(arcColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // The text size is in dp, not sp, so it does not follow the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                displayMetrics));
        textPaint.setTypeface(TimehopTypefaceManager.obtainTypeface(getContext(), Typeface.BOLD));

        backgroundPaint.setColor(Color.WHITE);

        // Now that the paints are defined, set up the animation
        setupAnimators();
    }

    private void setupAnimators() {
        animatorSet = new AnimatorSet();

        // Arc animation
        final ObjectAnimator arc = ObjectAnimator
                .ofFloat(this, "arcAngle", 0f, 360f);
        // The arc runs for 500 ms and slows down as it closes.
        arc.setDuration(500);
        arc.setInterpolator(new DecelerateInterpolator(1.5f));
        arc.addUpdateListener(this);
        // This 200 ms value sets the count animator's duration and how early the dot starts: 500 -
        // 200 = 300 ms.
        final long baseAnimDuration = 200;

        // Filling Dot animation
        final ObjectAnimator dot = ObjectAnimator
                .ofFloat(this, "fillPercentage", 0f, 100f);
        dot.setInterpolator(new AccelerateInterpolator());
        dot.addUpdateListener(this);

        // Text animation
        final ObjectAnimator text = ObjectAnimator
                .ofObject(this, "textPaintColor", new ArgbEvaluator(), Color.WHITE);

        // Counter Number Animation
        countAnimator = ObjectAnimator.ofInt(this, "count", count, count + 1);
        countAnimator.setDuration(baseAnimDuration);

        // Base/Scale animation
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.25f, 1.0f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.25f, 1.0f);
        final ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());

        // Chained animations
        animatorSet.play(arc); // arc...
        final long dotWaitTime = arc.getDuration() - baseAnimDuration;
        // The dot starts 300 ms into the set, near the end of the arc.
        animatorSet.play(dot).after(dotWaitTime); // near the end of the arc, dot fills to cover arc
        animatorSet.play(scale).after(dot); // finally, base scales large, then grows smaller
        // This is 300 + 300 = 600 ms with the default dot duration, which matches when the scale
        // begins.
        scaleStartTime = dotWaitTime + dot.getDuration();

        // Paired animations
        animatorSet.playTogether(dot, text);
        animatorSet.playTogether(dot, countAnimator);
    }
}
