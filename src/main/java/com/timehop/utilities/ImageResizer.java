/*
 * Exports a photo, shrunk to fit within maxWidth by maxHeight, as a JPEG temp file in the app's
 * cache directory. exportImage wraps the work in defer, so nothing is read until subscription, and
 * the work runs on whatever scheduler the caller subscribes on. resize first reads only the
 * photo's bounds, then picks a power-of-two sample size for a cheap decode, then scales the rest
 * of the way exactly.
 */
package com.timehop.utilities;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func0;

/** Writes a photo, scaled down to fit a box (aspect kept), as a JPEG in the cache folder. */
public class ImageResizer {
    private final Application mApp;

    @Inject
    public ImageResizer(Application app) {
        mApp = app;
    }

    public Observable<File> exportImage(final File source, final int maxWidth, final int maxHeight) {
        // An IOException is wrapped with OnErrorThrowable so the deferred function can throw it,
        // and the subscriber receives it through onError.
        return Observable.defer(new Func0<Observable<File>>() {
            @Override public Observable<File> call() {
                try {
                    return Observable.just(resize(source, maxWidth, maxHeight));
                } catch (IOException e) {
                    throw OnErrorThrowable.from(e);
                }
            }
        });
    }

    private File resize(File source, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        // A file that can't be decoded reports no size, so it is rejected before any pixels are
        // decoded.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while the halved image would still cover the box in both
        // dimensions. For example, a 4000x3000 photo into a 1000x1000 box stops at 2, because
        // 3000/4 = 750 falls short, so the decode yields 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        // The scale is capped at 1 so a small photo is never enlarged. In the example,
        // min(1000/2000, 1000/1500) = 0.5, which gives 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // createTempFile gives each export a unique name in the cache directory.
        File out = File.createTempFile("upload", ".jpg", mApp.getCacheDir());
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            // The stream is closed even when compression throws.
            stream.close();
        }
        return out;
    }
}
