/*
 * A TimehopResponse subtype whose data field holds an InstagramUser, which getUser returns.
 */
package com.timehop.data.response;

import com.timehop.data.model.instagram.InstagramUser;

public class DetectInstagramAccountResponse extends TimehopResponse {
  private InstagramUser data;

  public DetectInstagramAccountResponse() {}

  public InstagramUser getUser() {
    return data;
  }
}
