package com.timehop.data.api;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface TrackingService {

    /**
     * Track when the user has opened the app.
     *
     * @param connectionType The type of network connection
     * @param timeZone       The time zone
     */
    @FormUrlEncoded
    @POST("/app/open")
    Observable<Response> trackAppOpen(
            @Field("connection_type") AppOpenTracker.ConnectionType connectionType,
            @Field("time_zone") String timeZone);
}
