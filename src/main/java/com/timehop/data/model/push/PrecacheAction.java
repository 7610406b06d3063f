/*
 * Push action that starts PrecacheService with the value parsed from the push's "id" field, which
 * is null when that field is absent.
 */
package com.timehop.data.model.push;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.timehop.PrecacheService;

public class PrecacheAction extends PushActionWithMessage {

  @SerializedName("id") private String id;

  @Override
  public void execute(Context context) {
    context.startService(PrecacheService.newIntent(context, id));
  }
}
