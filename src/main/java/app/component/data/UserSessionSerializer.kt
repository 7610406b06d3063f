/*
 * Stores the user session as protobuf bytes, and turns unreadable data into a CorruptionException
 * so the data store's corruption handling applies.
 */
package app.component.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.timehop.data.UserSession
import java.io.InputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.protobuf.ProtoBuf
import java.io.OutputStream

@OptIn(ExperimentalSerializationApi::class)
object UserSessionSerializer : Serializer<UserSession> {
  override suspend fun readFrom(input: InputStream): UserSession =
    try {
      ProtoBuf.decodeFromByteArray(UserSession.serializer(), input.readBytes())
    } catch (e: SerializationException) {
      // Only serialization errors are wrapped; errors from reading the stream pass through
      // unchanged.
      throw CorruptionException("Cannot read session.", e)
    }

  /**
   * Returned when no file exists. Its -1 id is not positive, so the session id sync skips it.
   */
  override val defaultValue: UserSession = UserSession(userId = -1)

  // Write failures propagate to the store.
  override suspend fun writeTo(t: UserSession, output: OutputStream) {
    output.write(ProtoBuf.encodeToByteArray(UserSession.serializer(), t))
  }
}
