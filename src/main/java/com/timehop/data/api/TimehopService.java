/*
 * Retrofit interface for the main API: content sources and linked accounts, sign-in and phone
 * verification, the user profile, issues, alerts, stats and feature flags. Each method returns a
 * cold RxJava Observable, so nothing is sent until it is subscribed, and the form-encoded methods
 * send their fields in the request body.
 */
package com.timehop.data.api;

import com.timehop.data.model.assets.StoryFrame;
import com.timehop.data.model.v2.Alert;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.model.v2.FeaturesResponse;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.SignInResponse;
import com.timehop.data.model.v2.TimehopUser;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Key endpoints should appear here.  They should represent a roughly one-to-one mapping of
 * Timehop endpoints.
 */
public interface TimehopService {

  @GET("content_sources")
  Observable<List<ContentSource>> getContentSources();

  /**
   * A null expiresAt is left out of the form, since Retrofit drops null field values.
   */
  @FormUrlEncoded
  @POST("accounts/facebook")
  Observable<ContentSource> connectFacebook(@Field("access_token") String token,
                                            @Field("expires_at") Long expiresAt);

  /**
   * The enum fills the path through Retrofit's string conversion, which by default gives its
   * constant name.
   */
  @FormUrlEncoded
  @PATCH("content_sources/{type}")
  Observable<ResponseBody> connectContentSource(@Path("type")
                                      AndroidSource type, @Field("connected") boolean connected);

  /**
   * Two sign-in variants post to the same path: this one sends a phone number, the value passed as
   * countryCode under the field code, and a token, while signIn below sends a source, a token and
   * an expiry.
   */
  @FormUrlEncoded
  @POST("sessions/signin")
  Observable<SignInResponse> signin(@Field("phone_number") String phoneNumber,
                                    @Field("code") String countryCode,
                                    @Field("access_token") String token);

  /** The oldest sign-in (LoginActivity): a service's token, Facebook's, and its expiry in seconds. */
  @FormUrlEncoded
  @POST("sessions/signin")
  Observable<SignInResponse> signIn(@Field("source") String source, @Field("access_token") String token,
                                    @Field("expires_at") long expiration);

  @FormUrlEncoded
  @POST("phone_verifier")
  Observable<ResponseBody> verifyPhoneNumber(@Field("phone_number") String phoneNumber);

  /**
   * The phone number fills the path and the code goes as a query parameter, with no body.
   */
  @GET("phone_numbers/{phone_number}/validation")
  Observable<ResponseBody> validatePhoneNumber(@Path("phone_number") String phoneNumber,
                                     @Query("code") String code);

  @GET("users/me")
  Observable<TimehopUser> getUser();

  @FormUrlEncoded
  @POST("device_tokens")
  Observable<ResponseBody> registerDeviceToken(@Field("token") String token);

  @FormUrlEncoded
  @POST("accounts/google")
  Observable<ContentSource> connectGoogle(@Field("sources") String scopes,
                                          @Field("code") String authCode);

  @FormUrlEncoded
  @PATCH("content_sources/{type}/account")
  Observable<ResponseBody> patchContentSourceAccount(@Path("type") AndroidSource type,
                                           @Field("at_replies_enabled") boolean allowAtReplies);

  @FormUrlEncoded
  @PATCH("users/me")
  Observable<ResponseBody> updateBirthday(@Field("birthday") String birthdayIso8601);

  /**
   * The device id and time zone travel as custom headers rather than parameters, and Retrofit
   * omits a header whose value is null.
   */
  @GET("issues/{issue_id}")
  Observable<Issue> getIssue(
      @Path("issue_id") String issueId,
      @Header("TH-Device-ID") String deviceId,
      @Header("TH-Time-Zone") String timeZoneId);

  /**
   * Called by AppOpenTracker, and under default string conversion the enum is sent as its constant
   * name: wifi, carrier or none.
   */
  @FormUrlEncoded
  @POST("app/open")
  Observable<ResponseBody> trackAppOpen(@Field("connection_type")
                              AppOpenTracker.ConnectionType connectionType,
                              @Field("time_zone") String timeZoneId);

  /**
   * The caller-built RequestBody is sent as is, with its own content type.
   */
  @POST("user_content/{content_id}/screenshot")
  Observable<ResponseBody> postScreenshot(@Path("content_id") String contentUuid,
                                @Body RequestBody screenshotPart);

  /**
   * The body may be any object and is serialized by whichever converter the Retrofit instance has.
   */
  @POST("app/alerts")
  Observable<Alert> getAlert(@Body Object alertRequest);

  /**
   * Both path keys come from arguments, so an issueKey of k and a userId of 42 give
   * stats/content/k/42.
   */
  @POST("stats/content/{year_month_day_key}/{userId}")
  Observable<ResponseBody> postContentStats(@Body Object contentStats,
                                  @Path("year_month_day_key") String issueKey,
                                  @Path("userId") int userId);

  @GET("feature_flags") Observable<FeaturesResponse> getFeatures();

  @GET("v2/story_frames") Observable<StoryFrame.Response> getStoryFrames();

  /**
   * Sends notifications as true or false in a form-encoded PATCH.
   */
  @PATCH("users/me/preferences")
  @FormUrlEncoded Observable<ResponseBody> toggleNotifications(@Field("notifications") boolean enabled);
}
