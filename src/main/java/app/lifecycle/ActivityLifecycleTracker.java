/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks; the other
 * lifecycle callbacks do nothing. A start marks the app foreground, and a stop asks the system
 * whether this process is still foreground-important. When enabled, a move to the foreground calls
 * onForegroundEntered, and every stop that finds the process in the background calls
 * onForegroundExited. Both paths may also stamp AppState.lastActivated with the current time and
 * set AppState.paused, the state this tracker shares with AppState.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import app.listeners.ForegroundListener;

import j$.util.DesugarCollections;

import java.util.Date;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * enabled gates the entered hook and every AppState update; inForeground holds the last
     * observed state, so repeated starts or stops do not act twice.
     */
    public boolean enabled;
    public boolean inForeground;
    public AppState state;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after a background period acts; starts of further activities find
        // inForeground already true.
        if (!this.inForeground) {
            this.inForeground = true;
            if (this.enabled) {
                onForegroundEntered();
                AppState appState = this.state;
                if (appState != null) {
                    if (!appState.paused) {
                        appState.store.getClass();
                        Date now = new Date();
                        Date date = appState.lastActivated;
                        // The stamp only moves forward: it is replaced when lastActivated is null
                        // or earlier than now, and otherwise left as is.
                        if (date == null || now.after(date)) {
                            appState.lastActivated = now;
                            if (appState.enabled) {
                                for (ForegroundListener foregroundListener : DesugarCollections.unmodifiableCollection(ListenerRegistry.INSTANCE.backgroundListeners)) {
                                    foregroundListener.getClass();
                                    Date lastActivated = appState.lastActivated;
                                    if (lastActivated != null) {
                                        Date lastActivatedCopy = (Date) lastActivated.clone();
                                    }
                                    throw new NullPointerException();
                                }
                            }
                        }
                    }
                    // paused is set true after a start whether or not the stamp changed, and stays
                    // true until a stop that finds the process in the background sets it back to
                    // false.
                    appState.paused = true;
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean nowForeground = false;
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Importance 100 is ActivityManager's foreground level for this process, so stopping one
        // activity while the process stays foreground keeps nowForeground true.
        boolean onForeground = appProcessInfo.importance == 100;
        if (onForeground) {
            nowForeground = true;
        } else {
            // onForegroundExited runs on every background stop, before the enabled check and
            // whether or not inForeground changes.
            onForegroundExited();
        }
        // The rest runs only when the state flips; for example, inForeground true with importance
        // other than 100 gives nowForeground false, so the block runs.
        if (this.inForeground != nowForeground) {
            this.inForeground = nowForeground;
            if (this.enabled) {
                if (nowForeground) {
                    onForegroundEntered();
                }
                AppState appState = this.state;
                if (appState != null) {
                    // On a stop, the stamp is taken only when the process is still foreground and
                    // paused is false.
                    if (!appState.paused && nowForeground) {
                        appState.store.getClass();
                        Date now = new Date();
                        Date date = appState.lastActivated;
                        if (date == null || now.after(date)) {
                            appState.lastActivated = now;
                            if (appState.enabled) {
                                for (ForegroundListener foregroundListener : DesugarCollections.unmodifiableCollection(ListenerRegistry.INSTANCE.backgroundListeners)) {
                                    foregroundListener.getClass();
                                    Date lastActivated = appState.lastActivated;
                                    if (lastActivated != null) {
                                        Date lastActivatedCopy = (Date) lastActivated.clone();
                                    }
                                    throw new NullPointerException();
                                }
                            }
                        }
                    }
                    // paused mirrors the new foreground state; false after going to the background
                    // re-arms the stamp for the next start.
                    appState.paused = nowForeground;
                }
            }
        }
    }

    public void onForegroundEntered() {
    }

    public void onForegroundExited() {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
