package com.timehop;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.work.Configuration;

import com.google.firebase.iid.FirebaseInstanceId;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.drivers.AbepanelDriver;
import com.timehop.analytics.drivers.AdTrackerDriver;
import com.timehop.analytics.drivers.AdjustDriver;
import com.timehop.analytics.drivers.EmbraceDriver;
import com.timehop.analytics.drivers.FabricDriver;
import com.timehop.analytics.drivers.FirebaseDriver;
import com.timehop.analytics.drivers.MixpanelDriver;
import com.timehop.analytics.drivers.StatHatDriver;
import com.timehop.dagger.components.ApplicationComponent;
import com.timehop.dagger.components.DaggerApplicationComponent;
import com.timehop.ui.utils.Util;

import d.e.a.a_2;
import d.e.a.c.b_2;
import d.e.a.e.h_2;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import f.b.a.a.c_2;
import f.b.a.a.g_2;

public abstract class TimehopBaseApplication extends Application implements HasAndroidInjector, Configuration.Provider {

  public ApplicationComponent injector;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector.getAndroidInjector();
  }

  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.a_2()
        .a(4)
        .a(injector.getAppService())
        .a();
  }

  @Override
  public void onCreate() {
    // See if this process is our main process or other process that we must not initialize everything.
    final String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? getProcessName() : Util.getCurrentProcessName(this);
    // Any process other than the main one returns here, before super.onCreate and all setup below.
    if (!TextUtils.equals(processName, "com.timehop")) {
      return;
    }
    super.onCreate();

    // On API 28 and later, each process using WebView needs its own data directory suffix, set
    // before any WebView is created in that process.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WebView.setDataDirectorySuffix(processName);
    }

    // Initialize Embrace
    EmbraceDriver embraceDriver = new EmbraceDriver(this);

    c_2.a(this, new g_2[] {
        new a_2.a_3()
            .a(new h_2.d_2()
                .a(false)
                .a()
            )
            .a(new b_2())
            .a()
    });

    k.a.a_2.a();
    k.a.a_2.a(new d.l.aa.a_2());

    // Initialize Dagger
    ApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
    builder.setApplication(this);
    builder.setUserId(60000L);
    injector = builder.build();

    // Log errors passed to the Rx error hook
    f.c.m.a_2.a(throwable -> {
      try {
        k.a.a_2.a("RxHook");
        k.a.a_2.b(throwable);
      } catch (Exception e) {
        // Failures while logging are ignored
      }
    });
    f.c.g.a.a_2.a(callable -> f.c.g.b.a_2.a(Looper.getMainLooper(), true));

    AbepanelDriver abepanelDriver = new AbepanelDriver(
        injector.getHttpClient(),
        "4.8.7",
        FirebaseInstanceId.k().a(),
        injector.getStringProperty().get()
    );

    AdTrackerDriver adTrackerDriver = new AdTrackerDriver(injector.getHttpClient());

    StatHatDriver statHatDriver = new StatHatDriver(injector.getHttpClient());

    // Drivers are passed in this order; statHatDriver appears twice in the list.
    Analytics.initialize(
        statHatDriver,
        new MixpanelDriver(this),
        new FabricDriver(),
        abepanelDriver,
        new FirebaseDriver(this),
        adTrackerDriver,
        new AdjustDriver(this, injector.getSharedPreferences()),
        statHatDriver,
        embraceDriver
    );
  }
}
