/*
 * Converts the list of content sources to and from JSON text for a DataStore. Each read decodes
 * the whole stream, and each write encodes the whole list.
 */
package app.component.data

import androidx.datastore.core.Serializer
import com.timehop.data.ContentSource
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ContentSourcesSerializer : Serializer<List<ContentSource>> {
  private val listSerializer = ListSerializer(ContentSource.serializer())

  /**
   * A store that was never written yields an empty list, so no source counts as connected.
   */
  override val defaultValue: List<ContentSource> = emptyList()

  override suspend fun readFrom(input: InputStream): List<ContentSource> =
    Json.decodeFromString(listSerializer, input.readBytes().decodeToString())

  override suspend fun writeTo(t: List<ContentSource>, output: OutputStream) {
    output.write(Json.encodeToString(listSerializer, t).encodeToByteArray())
  }
}
