package com.timehop.data.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Marks the JSON bodies the V2 API is sent with its versioned content type, as its Accept header
 * asks for version 2 in answers.
 */
public class TimehopV2ContentInterceptor implements Interceptor {
  static final MediaType V2_JSON = MediaType.parse("application/json; v=2");

  @Override
  public okhttp3.Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    RequestBody body = request.body();
    MediaType type = body == null ? null : body.contentType();
    if (type == null || !"json".equals(type.subtype())) {
      return chain.proceed(request);
    }
    okio.Buffer buffer = new okio.Buffer();
    body.writeTo(buffer);
    return chain.proceed(request.newBuilder()
        .method(request.method(), RequestBody.create(buffer.readByteArray(), V2_JSON))
        .build());
  }
}
