/*
 * dagger.android subcomponent for AccountActionFragment, declared under DayActivityModule; its
 * Factory builds an injector for each fragment instance it receives.
 */
package com.timehop.dagger.modules;

import core.feature.ui.dialog.AccountActionFragment;

import dagger.android.AndroidInjector;

public interface DayActivityModule_ContributesAccountActionFragment$AccountActionFragmentSubcomponent
    extends AndroidInjector<AccountActionFragment> {

  public interface Factory extends AndroidInjector.Factory<AccountActionFragment> {}
}
