/*
 * Sends Retrofit requests through an OkHttp client, adding "; v=2" to the content type of every
 * request that has a body. Requests with a body are rebuilt with the same method, URL and headers
 * around a WrappingTypedOutput, which passes file name, length and bytes through unchanged.
 */
package com.timehop.data.api;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedOutput;

public class MyOkClient extends OkClient {
  public MyOkClient(OkHttpClient okHttpClient) {
    super(okHttpClient);
  }

  @Override public Response execute(Request request) throws IOException {
    Response response;

    // Requests without a body have no content type, so they go through untouched.
    if (request.getBody() != null) {
      Request newRequest = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
          new WrappingTypedOutput(request.getBody()));
      response = super.execute(newRequest);
    } else {
      response = super.execute(request);
    }

    return response;
  }

  /**
   * A {@link retrofit.mime.TypedOutput} implementation that wraps another typed output to append
   * a version parameter to the content type.
   */
  private class WrappingTypedOutput implements TypedOutput {
    private final TypedOutput wrapped;

    public WrappingTypedOutput(TypedOutput source) {
      this.wrapped = source;
    }

    @Override
    public String fileName() {
      return wrapped.fileName();
    }

    @Override
    public String mimeType() {
      // For example, "application/json" becomes "application/json; v=2".
      return wrapped.mimeType() + "; v=2";
    }

    @Override
    public long length() {
      return wrapped.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
      wrapped.writeTo(out);
    }
  }
}
