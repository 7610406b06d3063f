package app.sharing2;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public final class ScaledBitmapCallable implements Callable {
    public final R5.b_2 bitmapFactory;
    public final float scale;
    public final int width;
    public final int height;

    public ScaledBitmapCallable(R5.b_2 bitmapFactory, int width, float scale, int height) {
        this.bitmapFactory = bitmapFactory;
        this.width = width;
        this.scale = scale;
        this.height = height;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each side is scaled and rounded to nearest: width 1081 at scale 0.5 gives 541. ARGB_8888
        // uses four bytes per pixel.
        return this.bitmapFactory.e(Math.round(((float) this.width) * this.scale), Math.round(((float) this.height) * this.scale), Bitmap.Config.ARGB_8888);
    }
}
