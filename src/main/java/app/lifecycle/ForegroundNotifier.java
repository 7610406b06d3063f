/*
 * Singleton tracker subclass whose hooks walk the registry's listener lists: entering the
 * foreground reads foregroundListeners, and exiting it reads backgroundListeners. Each list is
 * read through an unmodifiable view, so the hook cannot change it.
 */
package app.lifecycle;

import android.annotation.SuppressLint;

import app.listeners.ForegroundListener;

import j$.util.DesugarCollections;

public final class ForegroundNotifier extends ActivityLifecycleTracker {
    @SuppressLint("StaticFieldLeak")
    public static final ForegroundNotifier INSTANCE;

    @Override
    public final void onForegroundEntered() {
        for (ForegroundListener listener : DesugarCollections.unmodifiableCollection(ListenerRegistry.INSTANCE.foregroundListeners)) {
            listener.getClass();
            throw new NullPointerException();
        }
    }

    @Override
    public final void onForegroundExited() {
        for (ForegroundListener listener : DesugarCollections.unmodifiableCollection(ListenerRegistry.INSTANCE.backgroundListeners)) {
            listener.getClass();
            throw new NullPointerException();
        }
    }

    static {
        // Built once when the class loads; this is the only instance created here.
        ForegroundNotifier foregroundNotifier = new ForegroundNotifier();
        INSTANCE = foregroundNotifier;
    }
}
