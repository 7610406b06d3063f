package com.timehop.data.response;

import com.timehop.data.model.Meta;

/**
 * The envelope of the older API's replies: the request's meta block beside the payload, which
 * each subclass keeps under its own data field.
 */
public class TimehopResponse {
  protected Meta meta;

  public Meta getMeta() {
    return meta;
  }
}
