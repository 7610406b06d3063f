/*
 * Retrofit interface for an event-reporting API, where each call is an RxJava Observable yielding
 * the raw response body and sends nothing until it is subscribed.
 */
package com.timehop.data.api;

import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.analytics.abepanel.SotdAbepanelEvent;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import rx.Observable;

public interface AbepanelService {
  @PUT("events/sotd") Observable<ResponseBody> eventSotd(@Body SotdAbepanelEvent event);
  @PUT("events/user") Observable<ResponseBody> eventUser(@Body AbepanelEvent event);
  /**
   * Reports one named event entirely through query parameters, so this is a GET with no body, and
   * the two longs go as decimal numbers.
   */
  @GET("track") Observable<ResponseBody> track(@Query("user_id") long userId,
                                     @Query("ts") long ts,
                                     @Query("name") String name,
                                     @Query("platform") String platform,
                                     @Query("app_version") String appVersion,
                                     @Query("timehop_day") String timeHopDay);
}
