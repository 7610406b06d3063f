package interceptors

import app.features.FluxModeProvider
import com.timehop.api.ThFluxModeHeader
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which flux mode the user is in, so the day it sends fits that mode.
 */
class UserHeaders(private val fluxModeProvider: FluxModeProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A flux mode the call passes itself is kept.
        if (request.header(ThFluxModeHeader) == null) {
            request = request.newBuilder().header(ThFluxModeHeader, fluxModeProvider.current().header).build()
        }
        return chain.proceed(request)
    }
}
