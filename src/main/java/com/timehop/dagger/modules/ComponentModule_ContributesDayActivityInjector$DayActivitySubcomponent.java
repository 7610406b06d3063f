/*
 * Injector subcomponent for DayActivity; the Factory builds one for a given DayActivity instance,
 * per dagger.android.
 */
package com.timehop.dagger.modules;

import com.timehop.DayActivity;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesDayActivityInjector$DayActivitySubcomponent
    extends AndroidInjector<DayActivity> {

  public interface Factory extends AndroidInjector.Factory<DayActivity> {}
}
