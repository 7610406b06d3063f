package interceptors

import androidx.datastore.core.DataStore
import com.timehop.data.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the stored session's auth token.
 */
class AppHeaders(private val sessionStore: DataStore<UserSession>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Interceptors run on OkHttp's threads, so waiting for the store here blocks no UI.
        val authToken = runBlocking { sessionStore.data.first().authToken }
        // Requests without a token still proceed, just without the auth header.
        val request = chain.request().newBuilder().apply {
            if (authToken.isNotEmpty()) header(AUTH_TOKEN, authToken)
        }.build()
        return chain.proceed(request)
    }

    companion object {
        const val AUTH_TOKEN = "TH-Auth-Token"
    }
}
