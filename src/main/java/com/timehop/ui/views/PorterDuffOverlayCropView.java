/*
 * Draws a fixed overlay texture on top of whatever CropView renders, blended with Porter-Duff
 * OVERLAY and stretched across the whole view. The constructor decodes the bitmap and prepares the
 * paint. onSizeChanged sizes the source and destination rectangles, and onDraw uses them, so
 * drawing relies on a size having been set first. All of this is skipped in the layout editor.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.timehop.R;

import org.jetbrains.annotations.NotNull;

public class PorterDuffOverlayCropView extends CropView {

    private Paint mPaint;
    private Xfermode mOverlayMode;
    private Bitmap mOverlayBitmap;
    private Rect mSrcRect;
    private Rect mDstRect;

    public PorterDuffOverlayCropView(Context context) {
        this(context, null);
    }

    public PorterDuffOverlayCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            mPaint = new Paint();
            mOverlayMode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
            mOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_8bit_overlay);

            // Drawing into a software layer gives the blend the pixels this view has just drawn to
            // combine with.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (!isInEditMode()) {
            // The source covers the whole bitmap and the destination covers the whole view. For
            // example, a 100x100 bitmap is stretched to fill a 600x400 view.
            mSrcRect = new Rect(0, 0, mOverlayBitmap.getWidth(), mOverlayBitmap.getHeight());
            mDstRect = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    @Override protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);

        if (!isInEditMode()) {
            // The same paint is reused on every draw.
            mPaint.setXfermode(mOverlayMode);

            // The overlay appears only when an image is set.
            if (getDrawable() != null) {
                canvas.drawBitmap(mOverlayBitmap, mSrcRect, mDstRect, mPaint);
            }
        }
    }
}
