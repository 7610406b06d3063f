/*
 * Reads one named HTTP response header out of a Retrofit HttpException, matching the name without
 * regard to case. Any other throwable, or an exception with no response, yields null.
 */
package com.timehop.utilities;

import java.util.Set;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public final class HeaderParser {

  public static String getHeader(String headerTitle, Throwable retrofitError) {
    if (retrofitError instanceof HttpException) {
      HttpException exception = (HttpException)retrofitError;
      Response<?> retrofitResponse = exception.response();
      if (retrofitResponse != null) {
        // The names are scanned one by one so the match ignores case. For example, the title
        // "TH-Error-Code" matches a header sent as "th-error-code", and the first matching name
        // wins.
        Set<String> headers = retrofitResponse.headers().names();
        for (String eachHeader : headers) {
          if (eachHeader.equalsIgnoreCase(headerTitle)) {
            return retrofitResponse.headers().get(eachHeader);
          }
        }
      }
    }
    // Also reached when a response exists but no header name matches.
    return null;
  }

  public static String getErrorCodeHeader(Throwable retrofitError) {
    return getHeader("th-error-code", retrofitError);
  }

}
