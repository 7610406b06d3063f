/*
 * Sends a new first and last name to the server and, only after a successful HTTP response, writes
 * them into the cached user and returns that updated user.
 */
package app.component.data

import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

class SetName(
    private val repository: UserRepository, private val firstName: String,
    private val lastName: String
) {
    suspend operator fun invoke(): Response<User> {
        val result = repository.api.updateUser(firstName, lastName)

        if (!result.raw().isSuccessful) {
            return Response.error(result.raw().code, result.errorBody()!!)
        }

        // fullName is rebuilt as the first and last name joined by one space, so "A" and "B" give
        // "A B"; the cached timestamp is kept unchanged.
        val cachedUser = repository
            .userStore
            .updateData { cached ->
                CachedUser(
                    cached.data.copy(
                        firstName = firstName, lastName = lastName,
                        fullName = "$firstName $lastName"
                    ),
                    cached.ts
                )
            }

        return Response.success(cachedUser.data)
    }
}
