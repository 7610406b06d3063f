package com.timehop.api

import com.timehop.component.AdUnit
import com.timehop.component.Component
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.ArrayList
import okhttp3.RequestBody
import io.reactivex.Completable
import io.reactivex.Single

interface DayService {
    @GET("day/{key}")
    suspend fun fetchDay(
        @Path("key") date: String,
        @Header(TH_SAMPLE_CONTENT) sampleContent: String,
    ): Response<ArrayList<Component>>

    /**
     * This is the same endpoint as fetchDay, but the request also carries the limited-session
     * header.
     */
    @GET("day/{key}")
    @Headers(LimitedSession)
    suspend fun prefetchDay(
        @Path("key") date: String,
        @Header(TH_SAMPLE_CONTENT) sampleContent: String,
    ): Response<ArrayList<Component>>

    @DELETE("hidden/{key}")
    suspend fun clearHiddenMemories(@Path("key") date: String): Response<Any>

    /**
     * Not a suspend function, so the result comes back as a Single rather than through a coroutine.
     * Every header value is a required non-null String.
     */
    @GET("ads/{key}")
    fun ads(
        @Path("key") date: String,
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Header("TH-Device-ID") deviceId: String,
        @Header("Th-Limit-Ad-Tracking") limitAdTracking: String,
        @Header("X-User-Agent") userAgent: String,
        @Header("TH-Device-Make") deviceMake: String,
        @Header("TH-Carrier") carrier: String,
        @Header("TH-Bidder-Token-Facebook") bidderToken: String,
    ): Single<ArrayList<AdUnit>>

    @GET("hidden/{key}")
    suspend fun getHiddenCount(@Path("key") date: String): CountResponse

    /**
     * Also not a suspend function. The body is sent unchanged and the call returns a Completable.
     */
    @POST("hidden/{key}")
    fun hideMemory(@Path("key") date: String, @Body body: RequestBody): Completable
}
