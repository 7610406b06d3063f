package widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import com.timehop.data.WidgetState
import widget.WidgetStateSerializer.widgetStore

/** Stores the state every widget instance shows, then redraws the widgets from it. */
class WidgetStateUpdater(private val context: Context) {
    suspend fun update(state: WidgetState) {
        context.widgetStore.updateData { state }
        TimehopWidget().updateAll(context)
    }
}
