package com.timehop.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.timehop.TimehopApplication
import com.timehop.analytics.Analytics
import com.timehop.workers.WidgetUpdateWorker
import widget.TimehopWidget

/**
 * The home-screen widget's receiver: hosts the day widget, with its preferences from the app graph.
 * The first widget placed turns the widget's refresh on and starts one; the last one removed turns
 * it off.
 */
class TimehopWidgetReceiver : GlanceAppWidgetReceiver() {

    lateinit var sharedPreferences: SharedPreferences

    override val glanceAppWidget: GlanceAppWidget = TimehopWidget()

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as TimehopApplication).appComponent.injectWidget(this)
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        sharedPreferences.edit().putBoolean("IS_WIDGET_ENABLED", true).apply()
        Analytics.setEmbraceWidgetInstalled(true)
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetUpdateWorker::class.java))
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        sharedPreferences.edit().putBoolean("IS_WIDGET_ENABLED", false).apply()
        Analytics.setEmbraceWidgetInstalled(false)
    }
}
