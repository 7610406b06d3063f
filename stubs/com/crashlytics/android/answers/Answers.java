// A stand-in for Fabric Answers (discontinued and served by no registry): Crashlytics' builder
// takes it, and getInstance() is the one of the Crashlytics kit started through Fabric.with (null
// before). It keeps the events it is handed, in order.
package com.crashlytics.android.answers;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class Answers {
  private final List<PredefinedEvent<?>> events = new ArrayList<>();

  public static Answers getInstance() {
    Crashlytics kit = Fabric.getKit(Crashlytics.class);
    return kit == null ? null : kit.answers;
  }

  public void logShare(ShareEvent event) {
    log(event);
  }

  public void logContentView(ContentViewEvent event) {
    log(event);
  }

  public void logLevelStart(LevelStartEvent event) {
    log(event);
  }

  public void logLevelEnd(LevelEndEvent event) {
    log(event);
  }

  public void logSignUp(SignUpEvent event) {
    log(event);
  }

  public void logLogin(LoginEvent event) {
    log(event);
  }

  private synchronized void log(PredefinedEvent<?> event) {
    events.add(event);
  }

  public synchronized List<PredefinedEvent<?>> loggedEvents() {
    return new ArrayList<>(events);
  }
}
