// A stand-in for Fabric Answers' level end event (served by no registry).
package com.crashlytics.android.answers;

public class LevelEndEvent extends PredefinedEvent<LevelEndEvent> {
  public LevelEndEvent putScore(Number score) {
    return put("score", score);
  }

  public LevelEndEvent putSuccess(boolean success) {
    return put("success", success);
  }
}
