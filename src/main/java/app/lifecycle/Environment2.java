/*
 * Holds the given clock and has a static instance slot; the Options argument is not kept.
 */
package app.lifecycle;

import app.config.Options;

import app.time.Clock;

public final class Environment2 {
    public final Clock clock;
    public ListenerRegistry listeners;
    public static Environment2 sInstance;

    public Environment2(Options config, Clock clock) {
        this.clock = clock;
    }
}
