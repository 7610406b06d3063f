/*
 * Declares one Retrofit call that reports an ad event: a PUT to events/report carrying the given
 * body unchanged and the ad details as query parameters.
 */
package com.timehop.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

interface AdReportService {
    /**
     * Response<Void> exposes only the status and headers; as a suspend call, non-2xx results come
     * back as a Response rather than throwing.
     */
    @PUT("events/report")
    suspend fun reportAd(@Body body: RequestBody,
                         @Query("network") network: String,
                         @Query("auction_id") auctionId: String,
                         @Query("user_id") user_id: String,
                         @Query("ad_placement") adPlacement: String,
                         @Query("ad_platform") adPlatform: String,
                         @Query("ad_unit") adUnit: String,
    ): Response<Void>
}
