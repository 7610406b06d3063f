/*
 * Holds an auth token string and a User, each returned unchanged by its getter.
 */
package com.timehop.data.response;

import com.timehop.data.model.User;

public class SignInData {

  private String auth_token;

  private User user;

  public String getAuthToken() {
    return auth_token;
  }

  public User getUser() {
    return user;
  }
}
