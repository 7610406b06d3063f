/*
 * Immutable-style key naming a field plus a map of properties keyed by class. Two descriptors are
 * equal only when both the name and the property map are equal, and the hash code combines the
 * same two parts.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Builds a descriptor with an empty property map, so it equals any other descriptor with the
   * same name and no properties.
   */
  public static FieldDescriptor withName(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) other;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

}
