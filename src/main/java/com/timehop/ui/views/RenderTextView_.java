/*
 * RenderTextView instances come either from the layout inflater or from build. build creates one
 * in code and calls onFinishInflate itself, since no inflater will call it.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** The AndroidAnnotations subclass of {@link RenderTextView}, in the form the processor writes it. */
public final class RenderTextView_ extends RenderTextView {
    private boolean alreadyInflated_ = false;

    public RenderTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RenderTextView build(Context context, AttributeSet attrs) {
        RenderTextView_ instance = new RenderTextView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag only records that the first pass has happened; every call still reaches the
        // superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
        }
        super.onFinishInflate();
    }
}
