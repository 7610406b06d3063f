package com.timehop.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets the images Picasso loads stay in the disk cache, whatever the image host says: a memory's
 * image at a given address doesn't change.
 */
public class PicassoCacheInterceptor implements Interceptor {
  static final String CACHE_FOR_A_YEAR = "public, max-age=" + 60 * 60 * 24 * 365;

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    if (!response.isSuccessful()) {
      return response;
    }
    return response.newBuilder()
        .header("Cache-Control", CACHE_FOR_A_YEAR)
        .removeHeader("Pragma")
        .build();
  }
}
