package com.timehop.data.api;

import com.timehop.data.response.DeleteAccountResponse;
import com.timehop.data.response.ServiceResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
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

  /**
   * The user id is taken as a String and placed into the path as given.
   */
  @DELETE("users/{user_id}")
  Observable<DeleteAccountResponse> deleteAccount(@Path("user_id") String userId);

  /** Disconnects one of the user's service accounts (the oldest settings' DisconnectServiceActivity). */
  @DELETE("accounts/{service}/{id}")
  Observable<ServiceResponse> deleteServiceAccount(@Path("service") String service, @Path("id") String id);
}
