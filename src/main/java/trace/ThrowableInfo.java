package trace;

/**
 * Models a throwable with its stack trace. Supports recursive definition of a parent
 * throwable as a sub-cause.
 */
public final class ThrowableInfo {
    public final String name;
    public final String message;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    /**
     * Stores the array as given, with no copy, so later changes to it show through stackTrace.
     */
    public ThrowableInfo(
            String name,
            String message,
            StackTraceElement[] stackTrace,
            ThrowableInfo cause
    ) {
        this.name = name;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
