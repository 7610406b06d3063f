/*
 * Fans one Facebook login result out to any number of listeners. The constructor creates a
 * CallbackManager and registers a single DelegatingCallback on the LoginManager. Callers add or
 * remove their own callbacks in a set. The hosting activity must forward its onActivityResult here
 * so results reach the delegate, which calls every registered callback.
 */
package com.timehop.data;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashSet;
import java.util.Set;

public class TimehopFacebookCallbackManager {
  protected final CallbackManager callbackManager;
  protected Set<FacebookCallback<LoginResult>> callbacks;

  public TimehopFacebookCallbackManager(LoginManager mLoginManager) {
    callbackManager = CallbackManager.Factory.create();
    callbacks = new HashSet<>();
    FacebookCallback<LoginResult> facebookCallback =
            new DelegatingCallback();
    mLoginManager.registerCallback(callbackManager, facebookCallback);
  }

  /**
   * Set semantics: adding the same callback twice keeps one entry, and the call order among
   * callbacks is not fixed.
   */
  public void registerCallback(FacebookCallback<LoginResult> callback) {
    callbacks.add(callback);
  }

  public void unregisterCallback(FacebookCallback<LoginResult> callback) {
    callbacks.remove(callback);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  private class DelegatingCallback implements FacebookCallback<LoginResult> {
    @Override
    public void onSuccess(LoginResult loginResult) {
      // A callback must not register or unregister from inside these loops, since the set is being
      // iterated at that moment.
      for (FacebookCallback<LoginResult> callback : callbacks) {
        callback.onSuccess(loginResult);
      }
    }

    @Override
    public void onCancel() {
      for (FacebookCallback<LoginResult> callback : callbacks) {
        callback.onCancel();
      }
    }

    @Override
    public void onError(FacebookException error) {
      for (FacebookCallback<LoginResult> callback : callbacks) {
        callback.onError(error);
      }
    }
  }
}
