/*
 * Subcomponent that injects SettingsFragment, declared under DayActivityModule; its Factory builds
 * the injector for a given fragment.
 */
package com.timehop.dagger.modules;

import com.timehop.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface DayActivityModule_ContributesSettingsFragment$SettingsFragmentSubcomponent
    extends AndroidInjector<SettingsFragment> {

  public interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
}
