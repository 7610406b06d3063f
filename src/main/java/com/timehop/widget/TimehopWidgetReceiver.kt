package com.timehop.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.timehop.TimehopApplication
import widget.TimehopWidget

/** The home-screen widget's receiver: hosts the day widget, with its preferences from the app graph. */
class TimehopWidgetReceiver : GlanceAppWidgetReceiver() {

    lateinit var sharedPreferences: SharedPreferences

    override val glanceAppWidget: GlanceAppWidget = TimehopWidget()

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as TimehopApplication).appComponent.injectWidget(this)
        super.onReceive(context, intent)
    }
}
