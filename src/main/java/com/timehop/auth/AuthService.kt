package com.timehop.auth

import android.os.Handler
import android.os.Looper
import app.serialization.ConverterFactories
import com.timehop.data.SignInResponse
import com.timehop.data.User
import network.ApiBuilder
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The calls of the phone and re-authentication screens (AuthViewModel), each one a Call. */
interface AuthService {
    @FormUrlEncoded
    @POST("sessions/signin")
    fun loginWithAccessToken(@Field("access_token") accessToken: String, @Field("intent") intent: String): Call<SignInResponse>

    @FormUrlEncoded
    @POST("sessions/signin")
    fun loginWithPhone(@Field("phone_number") phoneNumber: String, @Field("code") code: String, @Field("intent") intent: String): Call<SignInResponse>

    /** Whether the code is the one sent to the number. */
    @GET("phone_numbers/{phone_number}/validation")
    fun validatePhoneNumber(@Path("phone_number") phoneNumber: String, @Query("code") code: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("phone_verifier")
    fun sendVerificationCode(@Field("phone_number") phoneNumber: String): Call<ResponseBody>

    /** Links the number, checked by its code, to the signed-in account. */
    @FormUrlEncoded
    @POST("identities/phone_number/link")
    fun linkPhone(@Field("phone_number") phoneNumber: String, @Field("code") code: String): Call<User>

    @DELETE("users/me")
    fun deleteAccount(): Call<ResponseBody>

    companion object {
        /**
         * Built as TimehopService is: its base and auth headers, the standard converters. The
         * callbacks, which set LiveData values, run on the main thread.
         */
        @JvmStatic
        fun create(apiBuilder: ApiBuilder, baseUrl: String, interceptors: List<Interceptor>): AuthService =
            apiBuilder.retrofitBuilder(baseUrl, interceptors).addConverterFactory(ConverterFactories.standard)
                .callbackExecutor(Handler(Looper.getMainLooper())::post)
                .build().create(AuthService::class.java)
    }
}
