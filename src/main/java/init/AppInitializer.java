/*
 * Runs one-time process setup from any Context. It makes sure the shared Environment2 exists,
 * starts a SettingsObserver on the calling thread and listens for HDMI audio plug broadcasts. When
 * the application context is an Application, it also registers the foreground notifier and the
 * lifecycle tracker as activity callbacks. Finally it records in AppState and its tracker whether
 * the process starts in the foreground. The static InitState flag and AppState.enabled each gate
 * repeated work.
 */
package init;

import config.Configurator;

import app.display.DisplayDefaults;
import display.HdmiAudioReceiver;
import app.display.OutputDeviceDefaults;

import helpers.ChangeCallback;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.AppState;
import app.lifecycle.Environment2;
import app.lifecycle.ForegroundNotifier;

import observer.SettingsObserver;

import time.Clock;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

/**
 * Central entry point for bootstrapping Application-scoped services.
 *
 * <p>{@link #init(Context)} performs its work only on the first call.</p>
 */
public final class AppInitializer {

    /**
     * Internal state to ensure logic runs only once.
     */
    public static final InitState initState = new InitState();


    /**
     * Initializes Application-scoped components.
     */
    public static void init(Context context) {
        // InitState is static, so the once-only rule holds for the whole process, not per Context.
        InitState state = initState;
        Context applicationContext;
        // A null context fails here with a NullPointerException; a context whose application
        // context is null gets the IllegalArgumentException below instead.
        applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        if (!state.initialized) {
            // The flag is set before any setup runs, so if a later step throws, every call after
            // it skips setup entirely.
            state.initialized = true;


            // --- Environment bootstrap ---
            if (Environment2.instance == null) {
                Clock clock;
                Configurator configurator;

                clock = new Clock();
                configurator = new Configurator();

                // Built only when no Environment2 exists yet, so an instance set beforehand is
                // kept.
                Environment2.instance = new Environment2(configurator, clock);
            }
            Environment2 env = Environment2.instance;
            Clock clock_2;
            ChangeCallback callback;
            clock_2 = env.clock;
            callback = new ChangeCallback();

            // The no-argument Handler binds to the calling thread's Looper, so init must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            // The observer is not stored here; it receives the handler, the application context,
            // the callback and the environment.
            new SettingsObserver(handler, applicationContext, callback, env);

            // 1. Foreground / lifecycle
            ForegroundNotifier notifier = ForegroundNotifier.INSTANCE;
            // Callback registration needs an Application, so a plain application Context skips
            // both registrations but still gets the rest of the setup.
            boolean isApplication = applicationContext instanceof Application;
            if (isApplication) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(notifier);
            }

            // 2. Display / device configuration logic
            UiModeManager uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
            int uiModeDefault = DisplayDefaults.DEFAULT_VALUE;

            float size = applicationContext.getResources().getDisplayMetrics().density;
            int densityDefault = DisplayDefaults.DEFAULT_VALUE;

            WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
            int windowDefault = DisplayDefaults.DEFAULT_VALUE;

            // 3. Output device defaults
            int outputDefault = OutputDeviceDefaults.DEFAULT_VALUE;

            // 4. Register audio receiver
            IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
            // Registered on the application context, so the receiver is tied to the process rather
            // than to an activity.
            applicationContext.registerReceiver(new HdmiAudioReceiver(), filter);
            applicationContext.getApplicationContext();


            // 5. Register the ActivityLifecycleTracker
            AppState appState = AppState.INSTANCE;

            // Skipped when AppState is already enabled, so the tracker is registered and seeded at
            // most once.
            if (!appState.enabled) {
                ActivityLifecycleTracker tracker = appState.tracker;
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
                }
                tracker.state = appState;
                tracker.registered = true;

                // 6. Determine initial foreground state
                ActivityManager.RunningAppProcessInfo processInfo =
                        new ActivityManager.RunningAppProcessInfo();
                // Fills in this process's importance. Only IMPORTANCE_FOREGROUND counts as
                // foreground, so a process at any other importance starts out marked as
                // background.
                ActivityManager.getMyMemoryState(processInfo);
                boolean isForeground = processInfo.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

                tracker.isForeground = isForeground;
                appState.foreground = isForeground;
                // Set last, after the tracker and the foreground state have been seeded.
                appState.enabled = true;
            }
        }
    }
}
