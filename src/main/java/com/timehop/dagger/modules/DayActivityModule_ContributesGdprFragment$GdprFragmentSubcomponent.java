/*
 * Second GdprFragment injector subcomponent, this one under DayActivityModule; its Factory is
 * separate from the other one.
 */
package com.timehop.dagger.modules;

import core.feature.GdprFragment;

import dagger.android.AndroidInjector;

public interface DayActivityModule_ContributesGdprFragment$GdprFragmentSubcomponent
    extends AndroidInjector<GdprFragment> {

  public interface Factory extends AndroidInjector.Factory<GdprFragment> {}
}
