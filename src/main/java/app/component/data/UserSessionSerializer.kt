package app.component.data

import androidx.datastore.core.Serializer
import com.timehop.data.UserSession
import java.io.InputStream
import java.io.OutputStream

object UserSessionSerializer : Serializer<UserSession> {
  override suspend fun readFrom(input: InputStream): UserSession =
    Ng.a_2.b.a(UserSession.serializer(), input.readBytes())

  /**
   * A userId of -1 marks that no session is stored. SessionIdSyncCoroutine ignores ids that aren't
   * above zero.
   */
  override val defaultValue: UserSession = UserSession(userId = -1)

  // Write failures are swallowed.
  override suspend fun writeTo(user: UserSession, output: OutputStream) {
    runCatching { output.write(Ng.a_2.b.b(UserSession.serializer(), user)) }
  }
}
