package com.timehop.data.api;

import com.timehop.data.response.DeleteAccountResponse;
import com.timehop.data.response.DetectInstagramAccountResponse;
import com.timehop.data.response.ServiceResponse;
import com.timehop.data.response.UploadLocalPhotoResponse;
import com.timehop.data.response.UserResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

public interface TimehopLegacyService {

  /**
   * The bracketed field name sends the email as a nested user parameter in the form body.
   */
  @FormUrlEncoded
  @POST("users/update_profile")
  Observable<ResponseBody> updateEmail(@Field("user[email_address]") String email);

  @POST("users/complete_signup")
  Observable<ResponseBody> trackCompleteSignup(@Body RequestBody payload);

  /** The oldest intro's end: the sign-up counted complete, with no payload. */
  @POST("users/complete_signup")
  Observable<ResponseBody> trackCompleteSignup();

  /** The Instagram account found for the user, if any (the oldest intro's Instagram step). */
  @GET("accounts/instagram/detect")
  Observable<DetectInstagramAccountResponse> detectInstagramAccount();

  /** One stat of the user's device (the oldest intro's earliest SMS date, a gauge). */
  @FormUrlEncoded
  @POST("stats")
  Observable<ResponseBody> postStats(@Field("key") String key, @Field("value") String value,
      @Field("type") String type);

  /** The oldest share screen's: a conversation rendered as a share image (JPEG). */
  @GET("conversations/{id}/preview")
  Observable<ResponseBody> previewConversation(@Path("id") String conversationId);

  /** A local photo to share, uploaded as a conversation of its own (its id comes back). */
  @Multipart
  @POST("local_photos")
  Observable<UploadLocalPhotoResponse> uploadLocalPhoto(@Part("taken_at") long takenAt, @Part("photo\"; filename=\"photo.jpg") RequestBody photo);

  /** Records a conversation's share and where it went. */
  @FormUrlEncoded
  @POST("conversations/{id}/share")
  Observable<ResponseBody> shareConversation(@Path("id") String conversationId, @Field("caption") String caption,
      @Field("facebook") boolean facebook, @Field("twitter") boolean twitter, @Field("instagram") boolean instagram);

  /**
   * The user id is taken as a String and placed into the path as given.
   */
  @DELETE("users/{user_id}")
  Observable<DeleteAccountResponse> deleteAccount(@Path("user_id") String userId);

  /** Disconnects one of the user's service accounts (the oldest settings' DisconnectServiceActivity). */
  @DELETE("accounts/{service}/{id}")
  Observable<ServiceResponse> deleteServiceAccount(@Path("service") String service, @Path("id") String id);

  /** The service account that a web sign-in just connected (UriClient, on the sign-in's callback). */
  @GET("accounts/{service}")
  Observable<ServiceResponse> getAccount(@Path("service") String service);

  /** The signed-in user (UriClient, after a sign-up in the web page). */
  @GET("users/me")
  Observable<UserResponse> getMe();
}
