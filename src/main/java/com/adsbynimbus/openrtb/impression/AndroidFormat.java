/*
 * Turns integer size codes into AndroidFormat width and height pairs, keeping each built instance
 * in a static SparseArray keyed by code so later lookups for the same code reuse it.
 */
package com.adsbynimbus.openrtb.impression;

import android.util.Log;
import android.util.SparseArray;

public class AndroidFormat implements Format {

    /**
     * Shared by all callers of forSizes; starts with room for 10 codes.
     */
    public final static SparseArray<AndroidFormat> formatCache = new SparseArray<>(10);

    public final int w;
    public final int h;

    public AndroidFormat(int w, int h) { this.w = w; this.h = h; }

    public static AndroidFormat[] forSizes(final int... sizes) {
        AndroidFormat[] formats = new AndroidFormat[sizes.length];
        for (int i = 0; i < formats.length; i++) {
            AndroidFormat format = formatCache.get(sizes[i]);
            if (format == null) {
                // Codes 0 to 6 map to fixed sizes, for example 4 gives 300x250 and 6 gives 728x90;
                // any other code is logged at debug level and its place in the returned array
                // stays null.
                switch (sizes[i]) {
                    case 0: format = new AndroidFormat(320, 480); break;
                    case 1: format = new AndroidFormat(480, 320); break;
                    case 2: format = new AndroidFormat(300, 50); break;
                    case 3: format = new AndroidFormat(320, 50); break;
                    case 4: format = new AndroidFormat(300, 250); break;
                    case 6: format = new AndroidFormat(728, 90); break;
                    case 5: format = new AndroidFormat(300, 600); break;
                    default: {
                        Log.d(AndroidFormat.class.getName(), "Invalid format specified, omitting.");
                    }
                }
                formatCache.put(sizes[i], format);
            }
            formats[i] = format;
        }
        return formats;
    }
}
