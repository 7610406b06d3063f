/*
 * Declares Retrofit calls used around sign-in: client configuration, provider sign-up and sign-in,
 * and phone verification. Each returns the raw Response for callers to check, for example with
 * getIdentityError.
 */
package com.timehop.api

import com.timehop.data.ClientConfig
import com.timehop.data.Credentials
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.providerKey
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthService {
    @GET("client_config")
    suspend fun clientConfig(): Response<ClientConfig>

    /**
     * provider defaults to credentials.providerKey(), evaluated at each call, so the path follows
     * the credential type unless overridden; signIn below does the same.
     */
    @POST("identities/{provider}/signup")
    suspend fun signUp(
        @Body credentials: Credentials,
        @Path("provider") provider: String = credentials.providerKey()
    ): Response<IdentityCredentialResponse>

    @POST("identities/{provider}/signin")
    suspend fun signIn(
        @Body credentials: Credentials,
        @Path("provider") provider: String = credentials.providerKey()
    ): Response<IdentityCredentialResponse>

    /**
     * The cookie string is sent as the Cookie header exactly as passed.
     */
    @FormUrlEncoded
    @POST("phone_verifier")
    suspend fun verifyPhoneNumber(
        @Field("phone_number") phoneNumber: String,
        @Header("Cookie") cookie: String
    ): Response<Unit>
}
