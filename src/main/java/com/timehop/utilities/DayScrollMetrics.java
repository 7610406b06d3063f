/*
 * Position queries on a visible list, implemented by DayScrollHelper through its
 * LinearLayoutManager.
 */
package com.timehop.utilities;

public interface DayScrollMetrics {
  int getFirstCompletelyVisibleItemPosition();
  int getLastVisibleItemPosition();
}
