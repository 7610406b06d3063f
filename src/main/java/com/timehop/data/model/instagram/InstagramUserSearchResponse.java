/*
 * Response wrapper whose data field holds the list of users, returned by getUsers.
 */
package com.timehop.data.model.instagram;

import java.util.List;

public class InstagramUserSearchResponse {
  private List<InstagramUser> data;

  public List<InstagramUser> getUsers() {
    return data;
  }
}
