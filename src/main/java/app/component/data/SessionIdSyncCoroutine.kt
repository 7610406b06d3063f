package app.component.data

import com.timehop.data.SessionManagerImpl
import kotlinx.coroutines.flow.first

class SessionIdSyncCoroutine(
  val manager: SessionManagerImpl
) {
  suspend fun invoke() {
    val userId = manager.getSession().first().userId
    // Zero and negative ids, including the default -1, are never handed to the advertising settings.
    if (userId > 0) {
      manager.appSettings.setSessionId(userId.toString())
    }
  }
}
