/*
 * An OkHttp interceptor that adds a User-Agent header when the request lacks one. Any exception
 * thrown further down the chain becomes a synthetic response instead of an error.
 */
package app.di

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import timber.log.Timber

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A User-Agent that is already set on the request is left unchanged.
        if (request.header("User-Agent") == null) {
            request = request.newBuilder().header("User-Agent", userAgent).build()
        }
        var result: Response
        try {
            result = chain.proceed(request)
        } catch (e: Exception) {
            Timber.e(e, "Network Call Error")
            // The caller gets a 418 response, for which isSuccessful is false. It has an empty
            // body and a message taken from the exception, or from its toString() when the message
            // is null.
            result = Response.Builder()
                    .code(418)
                    .request(request)
                    .body(EmptyResponseBody())
                    .message(e.message ?: e.toString())
                    .protocol(Protocol.HTTP_1_1)
                    .build()
        }
        return result
    }
}
