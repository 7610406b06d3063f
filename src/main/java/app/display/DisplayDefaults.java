package app.display;

import android.content.res.Resources;

public final class DisplayDefaults {
    public static final int DEFAULT_VALUE;

    static {
        // Assigned in the static block rather than inline, so DEFAULT_VALUE is not a compile-time
        // constant and loading the class runs the block.
        DEFAULT_VALUE = 0;
        // Reads the system display metrics when the class is loaded; the value itself is not kept.
        float density = Resources.getSystem().getDisplayMetrics().density;
    }
}
