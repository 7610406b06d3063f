/*
 * Retrofit declaration of StatHat's form-encoded /ez endpoint, which posts one stat with either a
 * count or a value. Each Observable is cold, so no request is sent until it is subscribed.
 */
package com.timehop.stathat;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface StatHatService {

    /**
     * A StatHatStat field is written through its toString, which yields the dotted stat key.
     */
    @FormUrlEncoded
    @POST("/ez")
    Observable<Response<ResponseBody>> postStatWithCount(@Field("stat") StatHatStat field,
                                                         @Field("count") int count);

    @FormUrlEncoded
    @POST("/ez")
    Observable<Response<ResponseBody>> postStatWithCount(@Field("stat") String field,
                                                         @Field("count") int count);

    @FormUrlEncoded
    @POST("/ez")
    Observable<Response<ResponseBody>> postStatWithValue(@Field("stat") StatHatStat field,
                                                         @Field("value") Object value);
}
