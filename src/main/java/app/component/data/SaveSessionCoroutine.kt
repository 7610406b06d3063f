/*
 * Returns the session held by the credential response passed to the constructor; the session
 * argument to invoke is not read.
 */
package app.component.data

import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.UserSession

class SaveSessionCoroutine(
  response: IdentityCredentialResponse,
) {
  val response = response
  suspend fun invoke(session: UserSession?) = response.session
}
