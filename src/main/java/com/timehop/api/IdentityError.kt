/*
 * Pairs each identity error with a string key and an HTTP status; 400 and 401 each appear twice,
 * so declaration order decides lookups by status.
 */
package com.timehop.api

enum class IdentityError(val key: String, val code: Int) {
    Unknown("unknown_error", 500),
    MalformedCredentials("malformed_credentials", 400),
    InvalidIdentityProvider("invalid_identity_provider", 400),
    InvalidCredentials("invalid_credentials", 401),
    InvalidAuthToken("invalid_auth_token", 401),
    NoTimehopUser("no_timehop_user", 403),
    IdentityConflict("identity_conflict", 409)
}
