/*
 * Subcomponent that injects InstallReferrerReceiver; dagger.android calls its Factory with the
 * receiver instance and then injects that receiver through the returned injector.
 */
package com.timehop.dagger.modules;

import com.timehop.analytics.InstallReferrerReceiver;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesInstallReferrerReceiverInjector$InstallReferrerReceiverSubcomponent
    extends AndroidInjector<InstallReferrerReceiver> {

  public interface Factory extends AndroidInjector.Factory<InstallReferrerReceiver> {}
}
