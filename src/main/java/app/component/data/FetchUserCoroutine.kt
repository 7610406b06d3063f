package app.component.data

import com.timehop.analytics.Analytics
import com.timehop.data.CachedUser
import com.timehop.data.User
import com.timehop.data.UserRepository
import retrofit2.Response

// Auxiliary functions for UserRepository
suspend fun UserRepository.fetchUserCoroutine(): Response<User> {
    val result = api.user()
    // A missing body, as on an error response, returns the response as is and leaves every store
    // untouched.
    val user = result.body() ?: return result

    userStore.updateData { CachedUser(user) }
    keyValueStore.setUser(user.birthday)
    // Only a non-null watermark flag overwrites the local preference.
    user.preferences.disableWatermark?.let { preferences.setDisableWatermark(it) }
    // The analytics drivers stamp their events with the user fetched (as the 4.x sign-in did).
    Analytics.identifyAnalyticsUser(user)

    return result
}
