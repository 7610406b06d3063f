/*
 * Root Dagger module. It supplies the Application it was constructed with and includes the data,
 * UI and Mixpanel modules. It also provides a DependencyWrapper that Dagger statically injects
 * back into this class for use by wrap.
 */
package com.timehop.modules;

import android.app.Application;

import com.timehop.TimehopApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

@Module(
        includes = {
                DataModule.class,
                UiModule.class,
                MixpanelModule.class
        },
        injects = TimehopApplication.class,
        staticInjections = TimehopModule.class
)
public class TimehopModule {

    private final Application mApp;

    public TimehopModule(Application app) {
        this.mApp = app;
    }

    @Provides @Singleton
    Application provideApplication() {
        // This goes through the static wrap. If sDependencyWrapper has not been injected before
        // Application is first requested, wrap throws NullPointerException. The wrapper returns
        // its argument unchanged.
        return wrap(mApp);
    }

    // A static @Inject field is set only because staticInjections names this class, and only when
    // the object graph's injectStatics is called.
    @Inject
    static DependencyWrapper sDependencyWrapper;

    public static class DependencyWrapper {
        <T> T wrap(T dc) {
            return dc;
        }
    }

    @Provides @Singleton
    DependencyWrapper provideDependencyWrapper() {
        return new DependencyWrapper();
    }

    static <T> T wrap(T dc) {
        // delegates to the statically injected wrapper
        return sDependencyWrapper.wrap(dc);
    }
}
