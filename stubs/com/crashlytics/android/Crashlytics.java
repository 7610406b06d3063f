// A stand-in for Crashlytics' kit (Fabric and Crashlytics are discontinued and served by no
// registry): its static calls go to the core kit it was started with through Fabric.with; before
// that they are dropped, as the SDK drops them. Answers.getInstance() is the Answers it was built
// with.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
  public final CrashlyticsCore core;
  public final Answers answers;

  Crashlytics(CrashlyticsCore core, Answers answers) {
    this.core = core;
    this.answers = answers;
  }

  @Override protected void onStart() {}

  private static CrashlyticsCore started() {
    Crashlytics kit = Fabric.getKit(Crashlytics.class);
    return kit == null ? null : kit.core;
  }

  public static void logException(Throwable throwable) {
    CrashlyticsCore core = started();
    if (core != null) core.logException(throwable);
  }

  public static void log(String message) {
    CrashlyticsCore core = started();
    if (core != null) core.log(message);
  }

  public static void setBool(String key, boolean value) {
    CrashlyticsCore core = started();
    if (core != null) core.setBool(key, value);
  }

  public static void setString(String key, String value) {
    CrashlyticsCore core = started();
    if (core != null) core.setString(key, value);
  }

  public static void setUserIdentifier(String identifier) {
    CrashlyticsCore core = started();
    if (core != null) core.setUserIdentifier(identifier);
  }

  public static class Builder {
    private CrashlyticsCore core = new CrashlyticsCore.Builder().build();
    private Answers answers;

    public Builder core(CrashlyticsCore core) {
      this.core = core;
      return this;
    }

    public Builder answers(Answers answers) {
      this.answers = answers;
      return this;
    }

    public Crashlytics build() {
      return new Crashlytics(core, answers);
    }
  }
}
