/*
 * Injects LogoutDialogFragment through dagger.android; the Factory takes a fragment instance and
 * returns an injector for that instance.
 */
package com.timehop.dagger.modules;

import core.feature.ui.dialog.LogoutDialogFragment;

import dagger.android.AndroidInjector;

public interface DayActivityModule_ContributesLogoutDialogFragment$LogoutDialogSubcomponent
    extends AndroidInjector<LogoutDialogFragment> {

  public interface Factory extends AndroidInjector.Factory<LogoutDialogFragment> {}
}
