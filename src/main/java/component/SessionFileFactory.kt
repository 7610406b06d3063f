package component

import android.content.Context
import java.io.File

/** The JSON file where the session was kept before it moved into a DataStore. */
class SessionFileFactory(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "user_session")
}
