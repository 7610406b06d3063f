/*
 * Public user counters, of which only media has a getter.
 */
package com.timehop.data.model.instagram;

public class InstagramCounts {
  public int media;
  public int follows;
  public int followed_by;

  public int getMediaCount() {
    return media;
  }
}
