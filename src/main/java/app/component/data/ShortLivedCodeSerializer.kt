/*
 * Stores one short-lived code in a data store as protobuf bytes.
 */
package app.component.data

import androidx.datastore.core.Serializer
import com.timehop.data.ShortLivedCode
import java.io.InputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import java.io.OutputStream
import java.util.Date

@OptIn(ExperimentalSerializationApi::class)
object ShortLivedCodeSerializer : Serializer<ShortLivedCode> {
  /**
   * Reads the whole stream into memory and decodes it. Decode errors are not caught here, so
   * unlike the session serializer they are not turned into corruption exceptions.
   */
  override suspend fun readFrom(input: InputStream): ShortLivedCode =
    ProtoBuf.decodeFromByteArray(ShortLivedCode.serializer(), input.readBytes())

  /**
   * Returned when no file exists yet: a blank code string and a Date of zero milliseconds, the
   * epoch.
   */
  override val defaultValue = ShortLivedCode("", Date(0))

  // Write failures propagate to the data store.
  override suspend fun writeTo(t: ShortLivedCode, output: OutputStream) {
    output.write(ProtoBuf.encodeToByteArray(ShortLivedCode.serializer(), t))
  }
}
