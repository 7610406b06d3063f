package com.timehop.utilities;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Interval;

public final class QueryUtils {

  /** Creates the SQL query for multiple intervals in the following format:
   "(x >= ? and x <= ?) or
   (x >= ? and x <= ?) or
   (x >= ? and x <= ?)"
   **/
  public static String getSelectionQuery(List<Interval> intervals, String column) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < intervals.size(); i++) {
      sb.append(String.format("(%1$s >= ? and %1$s <= ?)", column));
      if (i < intervals.size() - 1) {
        sb.append(" or ");
      }
    }

    return sb.toString();
  }

  /**
   * Two values per interval, start then end in milliseconds, in list order. Use the same list as
   * getSelectionQuery so the placeholders line up.
   */
  public static String[] getSelectionArgs(List<Interval> intervals) {
    List<String> selectionArgs = new ArrayList<>();

    for (Interval interval : intervals) {
      selectionArgs.add(String.valueOf(interval.getStartMillis()));
      selectionArgs.add(String.valueOf(interval.getEndMillis()));
    }

    return selectionArgs.toArray(new String[selectionArgs.size()]);
  }

}
