package com.timehop.data.api;

import okhttp3.MediaType;

/** Media types of the bodies the older screens post. */
public final class MediaTypes {
  public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private MediaTypes() {}
}
