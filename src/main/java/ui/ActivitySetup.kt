package ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** The window set-up the app's Compose screens share: drawn edge to edge, under the system bars. */
object ActivitySetup {
    fun configure(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
