// A stand-in for Fabric Answers' sign-up event (served by no registry).
package com.crashlytics.android.answers;

public class SignUpEvent extends PredefinedEvent<SignUpEvent> {
  public SignUpEvent putMethod(String method) {
    return put("method", method);
  }

  public SignUpEvent putSuccess(boolean success) {
    return put("success", success);
  }
}
