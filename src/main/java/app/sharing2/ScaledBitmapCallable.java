/*
 * Callable that takes an ARGB_8888 bitmap from a Glide BitmapPool, sized as width and height times
 * scale.
 */
package app.sharing2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.concurrent.Callable;

public final class ScaledBitmapCallable implements Callable<Bitmap> {
    public final BitmapPool bitmapFactory;
    public final float scale;
    public final int width;
    public final int height;

    /**
     * The argument order is width, scale, height, which differs from the field order.
     */
    public ScaledBitmapCallable(BitmapPool bitmapFactory, int width, float scale, int height) {
        this.bitmapFactory = bitmapFactory;
        this.width = width;
        this.scale = scale;
        this.height = height;
    }

    @Override // java.util.concurrent.Callable
    public final Bitmap call() {
        // Each side is rounded on its own, e.g. 1080 x 1920 at scale 0.5f gives 540 x 960.
        return this.bitmapFactory.get(Math.round(((float) this.width) * this.scale), Math.round(((float) this.height) * this.scale), Bitmap.Config.ARGB_8888);
    }
}
