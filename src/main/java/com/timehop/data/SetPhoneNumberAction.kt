/*
 * Links a phone number identity and returns the response; only on success is the number written
 * into the cached user.
 */
package com.timehop.data

class SetPhoneNumberAction(
  private val repo: UserRepository,
  private val phoneNumber: Credentials.PhoneNumber,
) {
  suspend operator fun invoke() = repo.api.linkIdentity(phoneNumber, phoneNumber.providerKey()).also { response ->
    if (!response.isSuccessful) return@also
    // ts is kept as it was, so the cached user's age is not reset.
    repo.userStore.updateData { cached ->
      CachedUser(
        data = cached.data.copy(phoneNumber = phoneNumber.phoneNumber),
        ts = cached.ts
      )
    }
  }
}
