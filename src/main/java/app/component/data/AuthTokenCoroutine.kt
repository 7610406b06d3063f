/*
 * Reads the auth token from the first session value that the session manager emits.
 */
package app.component.data

import com.timehop.data.SessionManagerImpl
import kotlinx.coroutines.flow.first

class AuthTokenCoroutine(
  val manager: SessionManagerImpl
) {
  suspend fun invoke() = manager.getSession().first().authToken
}
