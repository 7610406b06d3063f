package app.sharing2;

import android.graphics.Bitmap;

public final class BitmapSaveFunction implements hg.l_2 {
    public final R5.b_2 bitmapHolder;

    public BitmapSaveFunction(R5.b_2 bitmapHolder) {
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        this.bitmapHolder.c(bitmap);
        return Tf.B_2.a;
    }
}
