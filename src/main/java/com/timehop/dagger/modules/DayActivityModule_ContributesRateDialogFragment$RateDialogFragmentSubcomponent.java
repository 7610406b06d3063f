/*
 * dagger.android subcomponent for RateDialogFragment under DayActivityModule; its Factory makes an
 * injector per fragment instance.
 */
package com.timehop.dagger.modules;

import core.feature.ui.dialog.RateDialogFragment;

import dagger.android.AndroidInjector;

public interface DayActivityModule_ContributesRateDialogFragment$RateDialogFragmentSubcomponent
    extends AndroidInjector<RateDialogFragment> {

  public interface Factory extends AndroidInjector.Factory<RateDialogFragment> {}
}
