/*
 * Follows the retrovideo setter's flow, but on success it also writes the flag to the repository's
 * own preferences before it updates the cached user.
 */
package app.component.data

import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

suspend fun UserRepository.setDisableWatermarkCoroutine(disableWatermark: Boolean): Response<User> {
    val result = api.updatePreferences(disableWatermark = disableWatermark)

    if (!result.raw().isSuccessful) {
        return Response.error(result.raw().code, result.errorBody()!!)
    }

    val user = userStore.updateData {
        CachedUser(it.data.run {
            // The this@ label is needed because inside run the bare name preferences refers to the
            // cached User's field, which the next line uses.
            this@setDisableWatermarkCoroutine.preferences.setDisableWatermark(disableWatermark)
            copy(preferences = preferences.copy(disableWatermark = disableWatermark))
        }, it.ts)
    }

    return Response.success(user.data)
}
