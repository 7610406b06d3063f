package app.component.data

import com.timehop.data.Events
import androidx.datastore.core.Serializer
import kotlinx.serialization.protobuf.ProtoBuf
import kotlinx.serialization.ExperimentalSerializationApi
import java.io.InputStream
import java.io.OutputStream

@OptIn(ExperimentalSerializationApi::class)
object EventsSerializer : Serializer<Events> {
    override val defaultValue: Events = Events(0)

    /**
     * The whole stream is read into memory before decoding.
     */
    override suspend fun readFrom(input: InputStream): Events =
        ProtoBuf.decodeFromByteArray(
            Events.serializer(), input.readBytes()
        )

    override suspend fun writeTo(
        t: Events,
        output: OutputStream
    ) {
        // Write failures propagate to the data store. Encoding runs before the write, so an
        // encoding failure writes nothing.
        output.write(ProtoBuf.encodeToByteArray(Events.serializer(), t))
    }
}
