/*
 * Injector subcomponent for WebViewActivity; its Factory creates one injector for each
 * WebViewActivity it is given.
 */
package com.timehop.dagger.modules;

import com.timehop.WebViewActivity;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesWebViewActivityInjector$WebViewActivitySubcomponent
    extends AndroidInjector<WebViewActivity> {

  public interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
}
