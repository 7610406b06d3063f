// A stand-in for Fabric Answers' predefined events (Answers is discontinued and served by no
// registry): each keeps the attributes put on it, by name.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PredefinedEvent<T extends PredefinedEvent<T>> {
  public final Map<String, Object> attributes = new LinkedHashMap<>();

  @SuppressWarnings("unchecked")
  T put(String name, Object value) {
    attributes.put(name, value);
    return (T) this;
  }
}
