package com.timehop.data.preferences;

/**
 * Properties are typed single values that store their data based on an implementation-defined
 * strategy.
 *
 * @param <T> data type to check for in the property
 */
public interface Property<T> {
  /**
   * Storage is implementation-defined; callers see only this one typed value.
   */
  T get();

  void set(T value);

  void delete();

  boolean isSet();
}
