/*
 * Lays out a centered row of three time-skip buttons (back, reload, next), 28 dp apart, as
 * animated-visibility content. Back and next send the loading flag to timeSkipHandler and pass
 * !isLoading where reload passes true.
 */
package app.banner.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.features.TimeSkipHandler
import app.features.TimeSkipState
import com.timehop.core.ui.R

internal fun TimeSkipButtonsContent(
    iconColor: Color,
    isLoading: Boolean,
    context: Context,
    timeSkipHandler: TimeSkipHandler,
    activity: Activity,
    onNextClick: () -> Unit,
    isNextEnabled: Boolean,
    uiState: MutableState<TimeSkipState>,
    subtitle: MutableState<String?>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Center) {
        // Badges are read from uiState.value inside the composable lambda, so setting a new
        // TimeSkipState recomposes this row.
        TimeSkipButton(
            iconColor,
            R.drawable.ic_timeskip_button_back,
            !isLoading,
            { timeSkipHandler.onBackClick(context, isLoading) },
            badge = uiState.value.backBadge,
        )
        Spacer(Modifier.width(28.dp))
        // Reload restarts the hosting activity
        TimeSkipButton(
            iconColor,
            R.drawable.ic_timeskip_button_reload,
            true,
            {
                // The new Intent targets the activity's runtime class and carries none of the
                // current intent's extras.
                context.startActivity(Intent(context, activity.javaClass))
                activity.finish()
            },
        )
        Spacer(Modifier.width(28.dp))
        // Next is the only button that also gets onNextClick, the subtitle text, its own badge and
        // isNextEnabled.
        TimeSkipButton(
            iconColor,
            R.drawable.ic_timeskip_button_next,
            !isLoading,
            { timeSkipHandler.onNextClick(context, isLoading) },
            onNextClick,
            subtitle.value,
            uiState.value.nextBadge,
            isNextEnabled,
        )
    }
}
