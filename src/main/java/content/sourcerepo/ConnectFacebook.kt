/*
 * Links a Facebook identity using the connect strategy and returns the raw Retrofit response for
 * the caller to check. An empty token short-circuits with a synthetic 400 response.
 */
package content.sourcerepo

import com.timehop.data.Credentials
import com.timehop.data.providerKey
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import timber.log.Timber
import java.util.Date

internal suspend fun ConnectionRepository.connectFacebook(
    token: String,
    expiration: Date
): Response<*> {
    if (token.isEmpty()) {
        Timber.w("Facebook token was empty")
        return Response.error<Unit>(400, "Facebook token was empty".toResponseBody())
    }

    val facebook = Credentials.Facebook(token, expiration)
    val facebookCheckResponse = timehopService.linkIdentity(
        credentials = facebook,
        provider = facebook.providerKey(),
        strategy = "connect"
    )

    if (facebookCheckResponse.isSuccessful) {
        // This call is made only after a successful link. Its own response is ignored, so the link
        // response is what gets returned.
        timehopService.triggerFacebookFTUE()
    }

    return facebookCheckResponse
}
