// A stand-in for ExoPlayer's OkHttp extension, which the registry here doesn't serve: an HTTP data
// source that fetches through the OkHttpClient it is given, with only the members the app calls.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
  public static final class Factory implements HttpDataSource.Factory {
    private final Call.Factory callFactory;
    private final Map<String, String> properties = new HashMap<>();
    private CacheControl cacheControl;
    private String userAgent;

    public Factory(Call.Factory callFactory) { this.callFactory = callFactory; }

    public Factory setCacheControl(CacheControl cacheControl) { this.cacheControl = cacheControl; return this; }

    public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

    @Override public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
      properties.clear();
      properties.putAll(defaultRequestProperties);
      return this;
    }

    @Override public OkHttpDataSource createDataSource() {
      OkHttpDataSource source = new OkHttpDataSource(callFactory, cacheControl);
      source.properties.putAll(properties);
      if (userAgent != null) source.properties.put("User-Agent", userAgent);
      return source;
    }
  }

  private final Call.Factory callFactory;
  private final CacheControl cacheControl;
  private final Map<String, String> properties = new HashMap<>();
  private DataSpec dataSpec;
  private Response response;
  private InputStream body;
  private long bytesToRead;

  private OkHttpDataSource(Call.Factory callFactory, CacheControl cacheControl) {
    super(true);
    this.callFactory = callFactory;
    this.cacheControl = cacheControl;
  }

  /** Asks for the spec's byte range; the length is what the server says it sends, or unset. */
  @Override public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    transferInitializing(dataSpec);
    // The request is always a GET with no body: unlike ExoPlayer's OkHttpDataSource, this stub
    // ignores the spec's HTTP method and body, and adds no Accept-Encoding: identity header when
    // gzip is not allowed.
    Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
    properties.forEach(request::header);
    dataSpec.httpRequestHeaders.forEach(request::header);
    if (cacheControl != null) request.cacheControl(cacheControl);
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String end = dataSpec.length == C.LENGTH_UNSET ? "" : Long.toString(dataSpec.position + dataSpec.length - 1);
      request.header("Range", "bytes=" + dataSpec.position + "-" + end);
    }
    try {
      response = callFactory.newCall(request.build()).execute();
      if (!response.isSuccessful()) {
        int code = response.code();
        Map<String, List<String>> headers = response.headers().toMultimap();
        closeQuietly();
        // The exception gets no response message and an empty body, where ExoPlayer's version
        // passes on the server's message and error body.
        throw new InvalidResponseCodeException(code, null, null, headers, dataSpec, new byte[0]);
      }
      body = response.body().byteStream();
      // A server that ignores the range sends the whole resource: skip to the asked position.
      if (response.code() == 200 && dataSpec.position > 0) body.skip(dataSpec.position);
    } catch (IOException e) {
      closeQuietly();
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    long contentLength = response.body().contentLength();
    bytesToRead = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
        : contentLength == -1 ? C.LENGTH_UNSET : contentLength - (response.code() == 200 ? dataSpec.position : 0);
    transferStarted(dataSpec);
    return bytesToRead;
  }

  @Override public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
    if (length == 0) return 0;
    if (bytesToRead != C.LENGTH_UNSET) {
      if (bytesToRead == 0) return C.RESULT_END_OF_INPUT;
      length = (int) Math.min(length, bytesToRead);
    }
    try {
      int read = body.read(buffer, offset, length);
      if (read == -1) return C.RESULT_END_OF_INPUT;
      if (bytesToRead != C.LENGTH_UNSET) bytesToRead -= read;
      bytesTransferred(read);
      return read;
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
  }

  @Override public Uri getUri() { return response == null ? null : Uri.parse(response.request().url().toString()); }

  @Override public void close() {
    if (response != null) {
      closeQuietly();
      transferEnded();
    }
  }

  private void closeQuietly() {
    if (response != null) response.close();
    response = null;
    body = null;
  }

  @Override public void setRequestProperty(String name, String value) { properties.put(name, value); }

  @Override public void clearRequestProperty(String name) { properties.remove(name); }

  @Override public void clearAllRequestProperties() { properties.clear(); }

  @Override public int getResponseCode() { return response == null ? -1 : response.code(); }

  @Override public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.emptyMap() : response.headers().toMultimap();
  }
}
