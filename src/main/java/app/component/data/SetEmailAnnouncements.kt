/*
 * Sends the email-announcements setting to the server, then copies it into the cached user only
 * after a successful HTTP response, and returns that updated cached user.
 */
package app.component.data

import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

class SetEmailAnnouncements(
    private val repository: UserRepository, private val enabled: Boolean
) {
    suspend operator fun invoke(): Response<User> {
        val result = repository.api.updatePreferences(enabled)

        // A failed response returns early with its status code and error body, so the cache is
        // left unchanged when the server rejects the update.
        if (!result.raw().isSuccessful) {
            return Response.error(result.raw().code, result.errorBody()!!)
        }

        val cachedUser = repository
            .userStore
            .updateData { cached ->
                val user = cached.data
                // The cached timestamp is kept unchanged.
                CachedUser(
                    user.copy(preferences = user.preferences.copy(emailAnnouncements = enabled)),
                    cached.ts
                )
            }

        return Response.success(cachedUser.data)
    }
}
