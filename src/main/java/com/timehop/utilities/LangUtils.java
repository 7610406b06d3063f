/*
 * Null-tolerant helpers: they give an empty string or a caller's default in place of null, and
 * treat a null collection as empty, with size zero.
 */
package com.timehop.utilities;

import java.util.Collection;

public final class LangUtils {

  public static String notNull(String value) {
    return value == null ? "" : value;
  }

  public static <T> T notNull(T value, T defaultValue) {
    return value == null ? defaultValue : value;
  }

  public static boolean isNullOrEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static int collectionSize(Collection collection) {
    return collection == null ? 0 : collection.size();
  }

}
