/*
 * A rounded, tinted share tile that shows an icon beside a caption, with an overlay layer on top.
 * The constructor reads the tint, caption and icon from XML attributes. It then builds a text view
 * and an overlay frame and sets a rounded-rectangle background in the tint. No member changes any
 * of this after construction.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.ui.views.font.TimehopTextView;

public class ShareDestinationView extends FrameLayout {
    /**
     * A full-size layer drawn above the text, with its background taken from a drawable resource.
     */
    private final FrameLayout mOverlay;
    private int mBackgroundColor;
    private String mText;
    private Drawable mIcon;

    public ShareDestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, the tint stays 0, which is fully transparent, and the caption and
        // icon stay null. With attributes but no tint, the tint defaults to black.
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShareDestinationView, 0, 0);
            try {
                mBackgroundColor = ta.getInt(R.styleable.ShareDestinationView_shareDestinationTint, Color.BLACK);
                mText = ta.getString(R.styleable.ShareDestinationView_shareDestinationCaption);
                mIcon = ta.getDrawable(R.styleable.ShareDestinationView_shareDestinationIcon);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading a value
                // throws.
                ta.recycle();
            }
        }

        mOverlay = new FrameLayout(context);
        mOverlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mOverlay.setBackgroundResource(R.drawable.bg_share_destination_overlay);
        // Copies this view's drawable state, such as pressed, so a state-dependent overlay
        // background can react to touches on the tile.
        mOverlay.setDuplicateParentStateEnabled(true);

        TextView textView = new TimehopTextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setTextColor(getResources().getColor(R.color.hop_titanium));
        textView.setText(mText);
        // The icon sits to the left of the text at its intrinsic size, separated from it by the
        // medium padding.
        textView.setCompoundDrawablesWithIntrinsicBounds(mIcon, null, null, null);
        int paddingMedium = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        // getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize rounds.
        int paddingSmall = getResources().getDimensionPixelOffset(R.dimen.padding_small);
        textView.setPadding(paddingMedium, paddingSmall, paddingMedium, paddingSmall);
        textView.setCompoundDrawablePadding(paddingMedium);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        GradientDrawable shape = new GradientDrawable();
        // The corner radius reuses the small padding dimension.
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.padding_small));
        shape.setColor(mBackgroundColor);
        setBackgroundDrawable(shape);

        addView(textView);
        // The overlay is added last, so it draws above the text.
        addView(mOverlay);
    }

}
