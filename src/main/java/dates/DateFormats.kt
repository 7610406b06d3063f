package dates

import android.content.Context
import java.util.Date

/** The time of day, in the device's 12- or 24-hour format. */
fun Date.formatTime(context: Context): String? = app.component.data.formatTime(this, context)
