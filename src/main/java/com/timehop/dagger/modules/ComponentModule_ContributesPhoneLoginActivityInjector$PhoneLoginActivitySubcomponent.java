/*
 * dagger.android subcomponent injecting PhoneLoginActivity; the Factory turns one activity
 * instance into an injector bound to it.
 */
package com.timehop.dagger.modules;

import com.timehop.PhoneLoginActivity;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesPhoneLoginActivityInjector$PhoneLoginActivitySubcomponent
    extends AndroidInjector<PhoneLoginActivity> {

  public interface Factory extends AndroidInjector.Factory<PhoneLoginActivity> {}
}
