/*
 * Sends a new birthday to the server and writes it into the cached user only after the server
 * accepts it.
 */
package app.component.data

import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

suspend fun UserRepository.setBirthdayCoroutine(birthday: String): Response<User> {
    val result = api.updateUser(birthday = birthday)

    if (!result.raw().isSuccessful) {
        return Response.error(result.raw().code, result.errorBody()!!)
    }

    val user = userStore.updateData {
        // Keeps the cached timestamp it.ts, and the returned User comes from the cache rather than
        // the response body.
        CachedUser(it.data.copy(birthday = birthday), it.ts)
    }

    return Response.success(user.data)
}
