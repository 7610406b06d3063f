package com.timehop.utilities;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.timehop.data.api.TimehopService;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.GcmRegistrationVersion;
import com.timehop.rx.AppSchedulers;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Registers this install's push token with the API once per app version: the version registered is
 * kept under @GcmRegistrationVersion (sign-in clears it, so a new user registers again). The token
 * is the instance id's (GCM's successor; a stand-in here, see stubs/).
 */
public class GcmRegistrationManager {
  private final Application app;
  private final TimehopService timehopService;
  private final Property<Integer> registrationVersion;

  @Inject public GcmRegistrationManager(Application app, TimehopService timehopService,
      @GcmRegistrationVersion Property<Integer> registrationVersion) {
    this.app = app;
    this.timehopService = timehopService;
    this.registrationVersion = registrationVersion;
  }

  public boolean isRegistrationRequired() {
    return registrationVersion.get() != getAppVersion();
  }

  /** Sends the token in the background; the version is kept once the API has it. */
  public void registerBackground() {
    int version = getAppVersion();
    timehopService.registerDeviceToken(FirebaseInstanceId.getInstance().getToken())
        .subscribeOn(Schedulers.io())
        .subscribe(response -> registrationVersion.set(version),
            AppSchedulers.logError("Error registering the push token"));
  }

  private int getAppVersion() {
    try {
      return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
