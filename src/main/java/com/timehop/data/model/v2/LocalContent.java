/*
 * Contract for device-local items: an id, a path and a date taken.
 */
package com.timehop.data.model.v2;

public interface LocalContent {
  long dateTaken();

  long id();

  String path();
}
