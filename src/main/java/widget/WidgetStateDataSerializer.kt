package widget

import androidx.datastore.core.Serializer
import com.timehop.data.WidgetState
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

/** The widget store's file format: the state in protobuf, Error until a state is written. */
@OptIn(ExperimentalSerializationApi::class)
object WidgetStateDataSerializer : Serializer<WidgetState> {
    override val defaultValue: WidgetState = WidgetState.Error()

    override suspend fun readFrom(input: InputStream): WidgetState =
        ProtoBuf.decodeFromByteArray(WidgetState.serializer(), input.readBytes())

    override suspend fun writeTo(t: WidgetState, output: OutputStream) {
        output.write(ProtoBuf.encodeToByteArray(WidgetState.serializer(), t))
    }
}
