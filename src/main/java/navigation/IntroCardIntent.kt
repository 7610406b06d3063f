package navigation

import android.content.Context
import android.content.Intent
import com.timehop.DayActivity

/** Tapping the intro card opens the day screen anew, which loads the day again. */
fun introCardIntent(context: Context): Intent =
    Intent(context, DayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
