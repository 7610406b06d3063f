// A stand-in for Fabric Answers' content view event (served by no registry).
package com.crashlytics.android.answers;

public class ContentViewEvent extends PredefinedEvent<ContentViewEvent> {
  public ContentViewEvent putContentId(String id) {
    return put("contentId", id);
  }

  public ContentViewEvent putContentName(String name) {
    return put("contentName", name);
  }

  public ContentViewEvent putContentType(String type) {
    return put("contentType", type);
  }
}
