package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch drawn as its image (android:button, a drawable with a checked state). */
public class ImageSwitch extends CompoundButton {
    public ImageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
