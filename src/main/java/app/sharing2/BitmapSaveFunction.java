/*
 * Kotlin callback that gives a finished Bitmap back to a Glide BitmapPool for reuse, returning
 * Unit because it yields no value.
 */
package app.sharing2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapSaveFunction implements Function1 {
    public final BitmapPool bitmapHolder;

    public BitmapSaveFunction(BitmapPool bitmapHolder) {
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        // From here the pool owns the bitmap, so the caller must not keep drawing with it.
        this.bitmapHolder.put(bitmap);
        return Unit.INSTANCE;
    }
}
