package com.timehop.data.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for actions whose push payload may carry a message field.
 */
public abstract class PushActionWithMessage implements PushAction {
  // Optional message to display to the user
  @SerializedName("message")
  protected String message;
}
