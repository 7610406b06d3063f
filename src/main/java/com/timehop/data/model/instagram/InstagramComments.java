/*
 * Serializable comment list with a separate count; the getters return both as stored, unchecked
 * against each other.
 */
package com.timehop.data.model.instagram;

import java.io.Serializable;
import java.util.List;

public class InstagramComments implements Serializable {
  private int count;
  private List<InstagramComment> data;

  public int getCount() {
    return count;
  }

  public List<InstagramComment> getComments() {
    return data;
  }
}
