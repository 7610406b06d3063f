/*
 * Enum of authentication kinds, each carrying a lower-camel statName string.
 */
package com.timehop.data

enum class AuthType(val statName: String) {
    SignUp("signUp"),
    Login("login"),
    ReAuthentication("reauthentication");
}
