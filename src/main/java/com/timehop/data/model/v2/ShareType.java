/*
 * Gson maps the JSON value "native" to intent; "image" and "url" match their constant names.
 */
package com.timehop.data.model.v2;

import com.google.gson.annotations.SerializedName;

public enum ShareType {
  @SerializedName("image") image,
  @SerializedName("native") intent,
  @SerializedName("url") url,
}
