package trace;

/** Shortens a stack trace; it may return the same array when there is nothing to cut. */
public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
