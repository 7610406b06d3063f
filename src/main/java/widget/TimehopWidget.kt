/*
 * Home screen widget that picks its layout from the stored WidgetState, or the not-logged-in
 * layout when the session is invalid. Each layout gets a tap action that opens the launcher
 * activity with a source parameter of widget. State is read through WidgetStateSerializer.
 */
package widget

import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.data.WidgetState

class TimehopWidget : GlanceAppWidget(R.layout.widget_error) {
    override val stateDefinition: GlanceStateDefinition<*> = WidgetStateSerializer
    /**
     * Resolves the launcher activity class on each call. Reading sourceKey here works although it
     * is declared below, because the lambda only runs after construction.
     */
    private val action: (Context) -> Action = { context ->
        val activityClassName = (context.applicationContext as TimehopApplication)
            .appComponent.launcherActivityProvider()
            .className()
        actionStartActivity(ComponentName(context, activityClassName), sourceKey)
    }
    private val sourceKey = actionParametersOf(ActionParameters.Key<String>("source") to "widget")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val loggedIn = (context.applicationContext as TimehopApplication)
                .appComponent.sessionManager
                .isSessionValid()
            // Stored state is ignored when logged out, so a stale Daily state is never shown then.
            when (val state = if (loggedIn) currentState<WidgetState>() else WidgetState.NotLoggedIn()) {
                is WidgetState.Daily -> {
                    DailyContent(state, action)
                }

                is WidgetState.NotLoggedIn -> NotLoggedInContent(action)
                is WidgetState.Error -> ErrorContent(action)
                is WidgetState.PostOpen -> PostOpenContent(action, state)
            }
        }
    }
}
