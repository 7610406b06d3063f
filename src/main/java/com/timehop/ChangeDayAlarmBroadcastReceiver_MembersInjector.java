/*
 * Sets the day-change notifier on a ChangeDayAlarmBroadcastReceiver. The factory wraps the
 * supplied provider, and each injectMembers call assigns the subject that provider returns.
 */
package com.timehop;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

public final class ChangeDayAlarmBroadcastReceiver_MembersInjector implements MembersInjector<ChangeDayAlarmBroadcastReceiver> {
  private final Provider<PublishSubject<Void>> onDayChangedNotifierProvider;

  public ChangeDayAlarmBroadcastReceiver_MembersInjector(Provider<PublishSubject<Void>> onDayChangedNotifierProvider) {  
      // The assert only checks when assertions are enabled; otherwise a null provider is stored
      // without complaint.
      assert onDayChangedNotifierProvider != null;
    this.onDayChangedNotifierProvider = onDayChangedNotifierProvider;
  }

  public static MembersInjector<ChangeDayAlarmBroadcastReceiver> create(Provider<PublishSubject<Void>> onDayChangedNotifierProvider) {  
      return new ChangeDayAlarmBroadcastReceiver_MembersInjector(onDayChangedNotifierProvider);
  }

  @Override
  public void injectMembers(ChangeDayAlarmBroadcastReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether receivers share one subject depends on how the
    // provider is bound.
    instance.onDayChangedNotifier = onDayChangedNotifierProvider.get();
  }
}
