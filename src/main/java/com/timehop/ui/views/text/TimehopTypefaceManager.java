/*
 * Turns an integer font code into a Typeface loaded from the app's assets and caches it in a
 * static SparseArray for the life of the process. obtainTypeface looks in the cache first and, on
 * a miss, calls createTypeface, which maps codes 0 to 5 to asset paths held in string resources. A
 * later call with the same code reuses the loaded object. Any other code throws
 * IllegalArgumentException, and nothing is cached for it.
 */
package com.timehop.ui.views.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.timehop.R;

public final class TimehopTypefaceManager {
    /**
     * The capacity of 2 only sizes the array at the start; it grows as more codes are stored.
     */
    private static final SparseArray<Typeface> TYPEFACES = new SparseArray<>(2);

    public static Typeface obtainTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        // SparseArray.get returns null for a code that was never stored, and that null triggers
        // the load.
        Typeface typeface = TYPEFACES.get(typefaceValue);

        if (typeface == null) {
            typeface = createTypeface(context, typefaceValue);
            // Entries are never removed, so each font loaded stays in memory.
            TYPEFACES.put(typefaceValue, typeface);
        }

        return typeface;
    }

    private static Typeface createTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        Typeface typeface;
        switch (typefaceValue) {
          // Codes 0, 1 and 2 match Typeface.NORMAL, BOLD and ITALIC, which is why format(context,
          // s, Typeface.BOLD) gets the bold font.
          case 0:
            typeface = Typeface.createFromAsset(
                  context.getAssets(),
                  context.getString(R.string.font_proxi)
              );
            break;
          case 1:
            typeface = Typeface.createFromAsset(
                  context.getAssets(),
                  context.getString(R.string.font_proxi_bold)
              );
            break;
          case 2:
            typeface = Typeface.createFromAsset(
                  context.getAssets(),
                  context.getString(R.string.font_proxi_italic)
              );
            break;
          case 3:
            typeface = Typeface.createFromAsset(
                context.getAssets(),
                context.getResources().getString(R.string.font_skolar)
            );
            break;
          case 4:
            typeface = Typeface.createFromAsset(
                context.getAssets(),
                context.getResources().getString(R.string.font_skolar_italic)
            );
            break;
          case 5:
            typeface = Typeface.createFromAsset(
                context.getAssets(),
                context.getResources().getString(R.string.font_skolar_italic_bold)
            );
            break;
            // Reached for any code outside 0 to 5; the exception escapes obtainTypeface and the
            // TimehopTypefaceSpan constructor.
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceValue);
        }

        return typeface;
    }

}
