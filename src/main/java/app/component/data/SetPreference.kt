package app.component.data

import com.timehop.api.TimehopService
import com.timehop.data.CachedUser
import com.timehop.data.Preferences
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

/**
 * Sends one preference to the server, then patches the cached user with it, as the other
 * preference steps of this package do; on failure the cache keeps its old value.
 */
suspend fun UserRepository.setPreference(
    send: suspend TimehopService.() -> Response<Unit>,
    patch: (Preferences) -> Preferences,
): Response<User> {
    val result = api.send()
    if (!result.raw().isSuccessful) {
        return Response.error(result.raw().code, result.errorBody()!!)
    }
    val user = userStore.updateData { CachedUser(it.data.copy(preferences = patch(it.data.preferences)), it.ts) }
    return Response.success(user.data)
}
