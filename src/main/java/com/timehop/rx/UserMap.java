package com.timehop.rx;

import com.timehop.data.model.v2.SignInResponse;

import rx.functions.Func1;

/**
 * An identity {@link Func1} that passes {@link SignInResponse} objects through unchanged.
 */
public class UserMap implements Func1<SignInResponse, SignInResponse> {
  /**
   * Returns the same instance, so a map() step using it leaves the stream unchanged.
   */
  @Override
  public SignInResponse call(final SignInResponse json) {
    return json;
  }
}
