/*
 * Serializable likes list with its own count; both package-private fields are returned as stored.
 */
package com.timehop.data.model.instagram;

import java.io.Serializable;
import java.util.List;

public class InstagramLikes implements Serializable {
  List<InstagramUser> data;
  int count;

  public List<InstagramUser> getLikes() {
    return data;
  }

  public int getCount() {
    return count;
  }
}
