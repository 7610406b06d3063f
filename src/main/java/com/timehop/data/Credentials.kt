/*
 * Models sign-in credentials as a closed, sealed set of serializable subtypes, one per provider,
 * each mapping its fields to snake_case keys through SerialName, so kotlinx.serialization can
 * encode any Credentials value polymorphically.
 */
package com.timehop.data

import serializers.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
sealed class Credentials {

    @Serializable
    data class Apple(
        @SerialName("identity_token") val identityToken: String,
        @SerialName("given_name") val givenName: String,
        @SerialName("family_name") val familyName: String
    ) : Credentials()

    /**
     * expiresAt may be null and is encoded by DateSerializer, since kotlinx.serialization has no
     * built-in serializer for java.util.Date.
     */
    @Serializable
    data class Facebook(
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_at")
        @Serializable(DateSerializer::class)
        val expiresAt: Date?
    ) : Credentials()

    @Serializable
    data class Google(
        @SerialName("server_auth_code") val serverAuthCode: String,
        @SerialName("email") val email: String
    ) : Credentials()

    @Serializable
    data class PhoneNumber(
        @SerialName("phone_number") val phoneNumber: String,
        @SerialName("code") val code: String
    ) : Credentials()
}
