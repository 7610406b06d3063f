package network

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Shared start of every Retrofit service: the app's one OkHttpClient, and the Gson that reads the
 * day's components.
 */
class ApiBuilder(private val okHttpClient: OkHttpClient, val converter: Gson) {

    /**
     * The client gets the given interceptors after the shared client's own, in list order, so each
     * service can carry its own headers. Converters and call adapters are left to the caller.
     */
    fun retrofitBuilder(baseUrl: String, interceptors: List<Interceptor>): Retrofit.Builder {
        val client = okHttpClient.newBuilder().apply {
            interceptors.forEach { addInterceptor(it) }
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
    }
}
