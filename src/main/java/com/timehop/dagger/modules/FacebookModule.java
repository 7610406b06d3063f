/*
 * Hands out the Facebook SDK's shared LoginManager obtained through LoginManager.getInstance.
 */
package com.timehop.dagger.modules;

import com.facebook.login.LoginManager;

public class FacebookModule {

  LoginManager provideLoginManager() {
    return LoginManager.getInstance();
  }

}
