/*
 * Sends the retrovideo preference to the server and mirrors it into the cached user only after a
 * successful response.
 */
package app.component.data

import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

suspend fun UserRepository.setDisableRetrovideoCoroutine(disableRetrovideo: Boolean): Response<User> {
    val result = api.updatePreferences(disableRetrovideo = disableRetrovideo)

    // A failed call returns its status code and error body, and the cache is left as it was.
    if (!result.raw().isSuccessful) {
        return Response.error(result.raw().code, result.errorBody()!!)
    }

    // The nested copy changes only preferences.disableRetrovideo, it.ts keeps the cached
    // timestamp, and the stored User is what gets returned.
    val user = userStore.updateData {
        CachedUser(it.data.run {
            copy(
                preferences = preferences.copy(
                    disableRetrovideo = disableRetrovideo
                )
            )
        }, it.ts)
    }

    return Response.success(user.data)
}
