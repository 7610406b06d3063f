/*
 * One of two subcomponents that inject GdprFragment; this one is declared under ComponentModule's
 * PhoneLoginModule, with its own Factory.
 */
package com.timehop.dagger.modules;

import core.feature.GdprFragment;

import dagger.android.AndroidInjector;

public interface ComponentModule_PhoneLoginModule_ContributesGdprFragment$GdprFragmentSubcomponent
    extends AndroidInjector<GdprFragment> {

  public interface Factory extends AndroidInjector.Factory<GdprFragment> {}
}
