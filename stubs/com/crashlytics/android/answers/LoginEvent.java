// A stand-in for Fabric Answers' login event (served by no registry).
package com.crashlytics.android.answers;

public class LoginEvent extends PredefinedEvent<LoginEvent> {
  public LoginEvent putMethod(String method) {
    return put("method", method);
  }

  public LoginEvent putSuccess(boolean success) {
    return put("success", success);
  }
}
