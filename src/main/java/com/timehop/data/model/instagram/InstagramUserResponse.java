/*
 * Response wrapper whose data field holds a single user, returned by getUser.
 */
package com.timehop.data.model.instagram;

public class InstagramUserResponse {
  private InstagramUser data;

  public InstagramUser getUser() {
    return data;
  }
}
