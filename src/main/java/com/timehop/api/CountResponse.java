/*
 * Holds one read-only integer count, which the no-argument constructor sets to zero.
 */
package com.timehop.api;

public class CountResponse {

  public final int count;

  public CountResponse() {
    count = 0;
  }
}
