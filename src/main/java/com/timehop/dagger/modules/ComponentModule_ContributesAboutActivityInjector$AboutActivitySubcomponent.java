/*
 * dagger.android subcomponent that injects AboutActivity; its Factory creates an injector for each
 * activity instance passed in.
 */
package com.timehop.dagger.modules;

import com.timehop.ui.activity.AboutActivity;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesAboutActivityInjector$AboutActivitySubcomponent
    extends AndroidInjector<AboutActivity> {

  public interface Factory extends AndroidInjector.Factory<AboutActivity> {}
}
