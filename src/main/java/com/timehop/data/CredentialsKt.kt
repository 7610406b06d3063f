/*
 * Maps each Credentials subtype to its fixed provider key string, such as "phone_number".
 */
package com.timehop.data

fun Credentials.providerKey(): String {
  return when (this) {
    is Credentials.Apple -> "apple"
    is Credentials.Facebook -> "facebook"
    is Credentials.Google -> "google"
    is Credentials.PhoneNumber -> "phone_number"
  }
}
