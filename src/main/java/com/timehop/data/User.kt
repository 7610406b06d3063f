/*
 * Holds one user's profile as an immutable, serializable value. Every property has a default, so
 * kotlinx.serialization can decode input that omits any field, and nested Preferences and Consent
 * values are serialized along with the user.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class. The UserSessionProtoNumber tags
 * differ from declaration order: admin carries 18999 but sits between the fields tagged 11 and 12.
 */
@Serializable
@Keep
public data class User(
    @UserSessionProtoNumber(1)
    @SerialName("user_id") val userId: Int = 0,
    @UserSessionProtoNumber(2)
    @SerialName("full_name") val fullName: String? = null,
    @UserSessionProtoNumber(3)
    @SerialName("first_name") val firstName: String? = null,
    @UserSessionProtoNumber(4)
    @SerialName("last_name") val lastName: String? = null,
    @UserSessionProtoNumber(5)
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @UserSessionProtoNumber(6)
    val email: String? = null,
    @UserSessionProtoNumber(7)
    @SerialName("created_at") val createdAt: Long = 0,
    @UserSessionProtoNumber(8)
    @SerialName("signup_type") val signupType: String = "",
    @UserSessionProtoNumber(9)
    @SerialName("phone_number") val phoneNumber: String? = null,
    @UserSessionProtoNumber(10)
    val birthday: String? = null,
    @UserSessionProtoNumber(11)
    val gender: String? = null,
    @UserSessionProtoNumber(18999)
    val admin: Boolean = false,
    @UserSessionProtoNumber(12)
    val preferences: Preferences = Preferences(),
    @UserSessionProtoNumber(13)
    val consent: Consent? = null,
)
