package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Asks every placed home-screen widget to redraw, for example after the launcher icon changed.
 */
fun updateWidgets(context: Context) {
    val receiver = ComponentName(context, "${context.packageName}.widget.TimehopWidgetReceiver")
    val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(receiver)
    context.sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    )
}
