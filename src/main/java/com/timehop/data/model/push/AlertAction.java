package com.timehop.data.model.push;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.timehop.NotificationService;

public class AlertAction extends PushActionWithMessage {

  // A url to display as an image in the push notification
  @SerializedName("image_url") protected String imageUrl;

  /**
   * Message and image URL go to NotificationService; either is null when the push omits it.
   */
  @Override public void execute(Context context) {
    context.startService(NotificationService.newIntent(context, message, imageUrl));
  }

}
