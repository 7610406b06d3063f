package ui.theme

import androidx.datastore.core.Serializer
import com.timehop.ui.data.CustomTheme
import java.io.InputStream
import java.io.OutputStream

object CustomThemeSerializer : Serializer<CustomTheme> {
    override suspend fun readFrom(input: InputStream): CustomTheme =
        try {
            // read() returns -1 at end of stream, which is out of range; any failure yields Auto.
            // Reordering the entries changes what saved ordinals mean.
            CustomTheme.entries[input.read()]
        } catch (e: Throwable) {
            CustomTheme.Auto
        }

    override suspend fun writeTo(t: CustomTheme, output: OutputStream) {
        // Write failures propagate to the data store. use closes the stream after the single
        // ordinal byte is written.
        output.use { os ->
            os.write(t.ordinal)
        }
    }

    override val defaultValue: CustomTheme = CustomTheme.Auto
}
