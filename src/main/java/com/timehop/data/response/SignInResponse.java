/*
 * A TimehopResponse whose data field carries the SignInData payload.
 */
package com.timehop.data.response;

public class SignInResponse extends TimehopResponse {

  protected SignInData data;

  public SignInData getSignInData() {
    return data;
  }
}
