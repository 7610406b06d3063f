package fallback;

import java.util.Arrays;

import trace.StackTraceFilter;

/** The hard trim: keeps the first 1024 frames, the limit StackTraceTrimmer enforces. */
public final class FallbackTrimmer implements StackTraceFilter {
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        return stackTrace.length <= 1024 ? stackTrace : Arrays.copyOf(stackTrace, 1024);
    }
}
