/*
 * Process-wide singleton holding two listener lists that the lifecycle classes iterate through
 * unmodifiable views, while the lists themselves stay open to additions.
 */
package app.lifecycle;

import app.listeners.ForegroundListener;

import java.util.ArrayList;

public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE;
    public final ArrayList<ForegroundListener> backgroundListeners = new ArrayList<>();
    public final ArrayList<ForegroundListener> foregroundListeners = new ArrayList<>();

    static {
        ListenerRegistry foregroundNotifierListener = new ListenerRegistry();
        INSTANCE = foregroundNotifierListener;
    }
}
