package app.component.data

import com.timehop.data.SessionManagerImpl
import kotlinx.coroutines.flow.first

class SessionIdSyncCoroutine(
  val manager: SessionManagerImpl
) {
  suspend fun invoke() {
    val userId = manager.session.first().userId
    // Zero and negative ids, including the default -1, are never sent to analytics.
    if (userId > 0) {
      manager.analytics.setSessionId(userId.toString())
    }
  }
}
