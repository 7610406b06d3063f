/*
 * Serializable comment holding its author, text and creation time; only the author and text have
 * getters.
 */
package com.timehop.data.model.instagram;

import java.io.Serializable;

public class InstagramComment implements Serializable {
  private InstagramUser from;
  private String text;
  private long created_time;

  public InstagramUser getUser() {
    return from;
  }

  public String getText() {
    return text;
  }

}
