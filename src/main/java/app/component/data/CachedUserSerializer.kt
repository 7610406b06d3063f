/*
 * Stores a CachedUser in a DataStore as protobuf bytes, decoding the whole input stream on read
 * and encoding the whole user on write.
 */
package app.component.data

import androidx.datastore.core.Serializer
import com.timehop.data.CachedUser
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

@OptIn(ExperimentalSerializationApi::class)
object CachedUserSerializer : Serializer<CachedUser> {
  /**
   * DataStore uses this empty user when no stored file exists yet.
   */
  override val defaultValue: CachedUser = CachedUser()

  override suspend fun readFrom(input: InputStream): CachedUser =
    ProtoBuf.decodeFromByteArray(CachedUser.serializer(), input.readBytes())

  override suspend fun writeTo(t: CachedUser, output: OutputStream) {
    output.write(ProtoBuf.encodeToByteArray(CachedUser.serializer(), t))
  }
}
