package app.component.data

import com.timehop.data.Events
import f2.V_2
import kotlinx.serialization.ExperimentalSerializationApi
import java.io.InputStream
import java.io.OutputStream

@OptIn(ExperimentalSerializationApi::class)
object EventsSerializer : V_2<Events> {
    override fun a(): Events = Events(0)

    /**
     * The whole stream is read into memory before decoding.
     */
    override fun b(input: InputStream): Events =
        Ng.a_2.b.a(
            Events.serializer(), input.readBytes()
        )

    override fun c(
        output: OutputStream,
        t: Events
    ) {
        // Write failures are ignored
        runCatching {
            // Encoding runs before the write, so an encoding failure writes nothing.
            output.write(Ng.a_2.b.b(Events.serializer(), t))
        }
    }
}
