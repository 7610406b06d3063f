// A stand-in for Fabric Answers' share event (served by no registry).
package com.crashlytics.android.answers;

public class ShareEvent extends PredefinedEvent<ShareEvent> {
  public ShareEvent putMethod(String method) {
    return put("method", method);
  }

  public ShareEvent putContentId(String id) {
    return put("contentId", id);
  }

  public ShareEvent putContentName(String name) {
    return put("contentName", name);
  }

  public ShareEvent putContentType(String type) {
    return put("contentType", type);
  }
}
