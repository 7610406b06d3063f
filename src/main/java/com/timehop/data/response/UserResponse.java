/*
 * A TimehopResponse carrying a User in its protected data field.
 */
package com.timehop.data.response;

import com.timehop.data.model.User;

public class UserResponse extends TimehopResponse {

  protected User data;

  public User getUser() {
    return data;
  }
}
