package com.timehop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

/**
 * The day-change alarm: tells the application's day-changed subject, on which the day screen
 * reloads the new day.
 */
public class ChangeDayAlarmBroadcastReceiver extends BroadcastReceiver {
  @Inject PublishSubject<Void> onDayChangedNotifier;

  @Override public void onReceive(Context context, Intent intent) {
    TimehopBaseApplication.get(context).getApplicationComponent().inject(this);
    onDayChangedNotifier.onNext(null);
  }
}
