package app.display;

import com.iab.omid.library.amazon.adsession.OutputDeviceStatus;

public final class OutputDeviceDefaults {
    public static final int DEFAULT_VALUE;

    static {
        // Assigned in the static block rather than inline, so DEFAULT_VALUE is not a compile-time
        // constant and the enum access below runs on load.
        DEFAULT_VALUE = 0;
        // Touches the OutputDeviceStatus enum when the class is loaded; the value itself is not kept.
        OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;
    }
}
