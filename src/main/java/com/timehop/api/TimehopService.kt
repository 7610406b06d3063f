/*
 * Declares the account-level Retrofit API: profile and preferences, content sources and linked
 * accounts, entitlements, streaks, share frames and identity linking. Every call is a suspend
 * function returning Response, so an HTTP error arrives as a status to check, not an exception.
 * Form calls rely on Retrofit leaving out null fields, which lets each PATCH send only the values
 * passed. Calls tagged LimitedSession add that fixed header, and those returning ResponseBody hand
 * back raw bytes instead of a parsed model.
 */
package com.timehop.api

import com.timehop.data.CodeRequest
import com.timehop.data.ContentSource
import com.timehop.data.Credentials
import com.timehop.data.EntitlementRequest
import com.timehop.data.EntitlementResponse
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.IdentityProvider
import com.timehop.data.PauseStreakResponse
import com.timehop.data.ResumeStreakResponse
import com.timehop.data.ShareFrameResponse
import com.timehop.data.ShortLivedCode
import com.timehop.data.User
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Calendar
import java.util.Locale

interface TimehopService {
    @GET("identities/providers")
    suspend fun identityProviders(): Response<List<IdentityProvider>>

    /**
     * The date travels as the date_key query rather than a path segment, and fluxMode as the
     * header named by ThFluxModeHeader.
     */
    @GET("v2/story_frames")
    suspend fun shareFrames(
        @Query("date_key") date: String,
        @Header(ThFluxModeHeader) fluxMode: String,
    ): Response<ShareFrameResponse>

    /**
     * Defaults read the device locale and time zone each time the call is made; a null
     * connectionType drops that field from the form.
     */
    @POST("app/open")
    @FormUrlEncoded
    suspend fun trackAppOpen(
        @Field("connection_type") connectionType: String?,
        @Field("country_code") countryCode: String = Locale.getDefault().country,
        @Field("preferred_language") preferredLanguage: String = Locale.getDefault().language,
        @Field("time_zone") timeZone: String = Calendar.getInstance().timeZone.id
    ): Response<Unit>
    @POST("device_tokens")
    @FormUrlEncoded
    suspend fun registerDeviceToken(@Field("token") token: String): Response<Unit>

    /**
     * Null arguments are left out of the form, so only the preferences passed are sent; a Boolean
     * goes out as true or false.
     */
    @PATCH("users/me/preferences")
    @FormUrlEncoded
    suspend fun updatePreferences(
        @Field("email_announcements") emailAnnouncements: Boolean? = null,
        @Field("data_sharing") dataSharing: Boolean? = null
    ): Response<Unit>

    /**
     * Same endpoint with every preference flag; with named arguments a call can send any subset.
     */
    @PATCH("users/me/preferences")
    @FormUrlEncoded
    suspend fun updatePreferences(
        @Field("notifications") notifications: Boolean? = null,
        @Field("email_announcements") emailAnnouncements: Boolean? = null,
        @Field("data_sharing") dataSharing: Boolean? = null,
        @Field ("us_privacy_notice") usPrivacyNotice: Boolean? = null,
        @Field ("us_privacy_optout") usPrivacyOptout: Boolean? = null,
        @Field ("disable_watermark") disableWatermark: Boolean? = null,
        @Field ("reverse_timeline") reverseTimeline: Boolean? = null,
        @Field ("disable_retrovideo") disableRetrovideo: Boolean? = null
    ): Response<Unit>

    /**
     * Only the non-null names and birthday are sent.
     */
    @PATCH("users/me")
    @FormUrlEncoded
    suspend fun updateUser(
        @Field("first_name") firstName: String? = null,
        @Field("last_name") lastName: String? = null,
        @Field("birthday") birthday: String? = null
    ): Response<Unit>

    @GET("users/me")
    suspend fun user(): Response<User>

    /**
     * Same path as user(), but with the limited-session header and the body left unparsed for the
     * caller to read or store.
     */
    @GET("users/me")
    @Headers(LimitedSession)
    suspend fun downloadUser(): Response<ResponseBody>

    @DELETE("users/me")
    suspend fun deleteAccount(): Response<Unit>

    @GET("content_sources")
    suspend fun contentSources(): Response<List<ContentSource>>

    /**
     * connected defaults to true and goes in the form as true or false.
     */
    @PATCH("content_sources/{key}")
    @FormUrlEncoded
    suspend fun connectContentSource(
        @Path("key") key: String,
        @Field("connected") connected: Boolean = true
    ): Response<Unit>
    @POST("accounts/google")
    @FormUrlEncoded
    suspend fun connectGoogle(
        @Field("code") code: String,
        @Field("sources") sources: String = "photos"
    ): Response<Unit>
    @DELETE
    suspend fun disconnectAccount(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = mapOf()
    ): Response<Unit>
    /**
     * Unparsed, limited-session counterpart of contentSources().
     */
    @GET("content_sources")
    @Headers(LimitedSession)
    suspend fun downloadContentSource(): Response<ResponseBody>
    @GET("entitlements")
    suspend fun getEntitlements(): Response<EntitlementResponse>
    @DELETE("entitlements/beta")
    suspend fun deleteBetaEntitlements(): Response<EntitlementResponse>
    @POST("entitlements/beta")
    suspend fun sendBetaEntitlements(): Response<EntitlementResponse>
    @POST("entitlements")
    suspend fun sendEntitlements(
        @Body request: EntitlementRequest
    ): Response<EntitlementResponse>
    @POST("entitlements/sync")
    suspend fun syncEntitlements(): Response<Unit>
    @POST("users/me/ftue/facebook")
    suspend fun triggerFacebookFTUE(): Response<Unit>
    @GET("feature_flags")
    suspend fun featureFlags(): Response<Map<String, Boolean>>
    @POST("users/me/streak/resume")
    suspend fun resumeStreak(): Response<ResumeStreakResponse>
    /**
     * Same day path as DayService uses, but with the flux-mode header, a limited session and a raw
     * body.
     */
    @GET("day/{key}")
    @Headers(LimitedSession)
    suspend fun downloadDay(
        @Path("key") date: String,
        @Header(ThFluxModeHeader) fluxMode: String,
    ): Response<ResponseBody>
    @POST("users/me/streak/pause")
    suspend fun pauseStreak(): Response<PauseStreakResponse>
    @POST("slc/generate")
    suspend fun generateCode(@Body request: CodeRequest): Response<ShortLivedCode>
    /**
     * Unlike signUp and signIn, provider has no default; strategy defaults to none and is sent as
     * a query parameter.
     */
    @POST("identities/{provider}/link")
    suspend fun linkIdentity(
        @Body credentials: Credentials,
        @Path("provider") provider: String,
        @Query("content_source_strategy") strategy: String = "none",
    ): Response<IdentityCredentialResponse>
}
