/*
 * Caps a stack trace at 1024 elements. A trace within the limit is returned unchanged; otherwise
 * the given filters run in order until one yields 1024 or fewer, and a FallbackTrimmer cuts
 * whatever is still longer.
 */
package trace;

import fallback.FallbackTrimmer;

public final class StackTraceTrimmer implements StackTraceFilter {

    public final StackTraceFilter[] filters;
    public final FallbackTrimmer fallbackTrimmer;

    public StackTraceTrimmer(StackTraceFilter... filters) {
        this.filters = filters;
        fallbackTrimmer = new FallbackTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(
            StackTraceElement[] stackTrace
    ) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] trimmedTrace = stackTrace;

        for (StackTraceFilter trimmer : filters) {
            // Checked before each filter, so filters after a successful one never run.
            if (trimmedTrace.length <= 1024) {
                break;
            }
            trimmedTrace = trimmer.trim(stackTrace);
        }

        // If the trimmers didn't clean it up enough, fall back to a hard trim.
        if (trimmedTrace.length > 1024) {
            return fallbackTrimmer.trim(trimmedTrace);
        }

        return trimmedTrace;
    }
}
