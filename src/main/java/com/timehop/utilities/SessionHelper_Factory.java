/*
 * Dagger factory for SessionHelper. It keeps one provider per constructor argument. Each get call
 * asks every provider for its current value and passes the values to the SessionHelper constructor
 * in the same order. create is a static shortcut for the constructor, and neither method builds a
 * SessionHelper until get is called.
 */
package com.timehop.utilities;

import com.facebook.login.LoginManager;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.ObjectStore;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;

import io.branch.referral.Branch;

import java.util.HashMap;

import javax.inject.Provider;

public final class SessionHelper_Factory implements Factory<SessionHelper> {
  /**
   * The eleven provider fields match SessionHelper's eleven constructor parameters, and the order
   * in get must match the constructor's parameter order.
   */
  private final Provider<TimehopBaseApplication> applicationProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<ObjectStore<TimehopUser>> userStoreProvider;

  private final Provider<Property<Long>> lastOpenPropertyProvider;

  private final Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider;

  private final Provider<LoginManager> facebookLoginManagerProvider;

  /**
   * This provider has the same type as forceRefreshPropertyProvider, Provider<Property<Boolean>>.
   * Swapping the two in the constructor or in get would still compile, but it would make signOut
   * set the intro flag on the wrong property and delete the wrong one.
   */
  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;

  private final Provider<ObjectStore<LoginState>> loginStateStoreProvider;

  private final Provider<Branch> branchProvider;

  public SessionHelper_Factory(Provider<TimehopBaseApplication> applicationProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<ObjectStore<TimehopUser>> userStoreProvider, Provider<Property<Long>> lastOpenPropertyProvider, Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ContentSourceDataStore> contentSourceDataStoreProvider, Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<ObjectStore<LoginState>> loginStateStoreProvider, Provider<Branch> branchProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException the first time get runs.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert lastOpenPropertyProvider != null;
    this.lastOpenPropertyProvider = lastOpenPropertyProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert facebookLoginManagerProvider != null;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;
    assert loginStateStoreProvider != null;
    this.loginStateStoreProvider = loginStateStoreProvider;
    assert branchProvider != null;
    this.branchProvider = branchProvider;
  }

  @Override
  public SessionHelper get() {  
    // Each call builds a new SessionHelper; any sharing of the stores, login manager or Branch
    // instance comes from the providers' own scopes, not from this factory.
    return new SessionHelper(applicationProvider.get(), sessionStoreProvider.get(), userStoreProvider.get(), lastOpenPropertyProvider.get(), cacheStoreProvider.get(), facebookLoginManagerProvider.get(), introCompletePropertyProvider.get(), contentSourceDataStoreProvider.get(), forceRefreshPropertyProvider.get(), loginStateStoreProvider.get(), branchProvider.get());
  }

  public static Factory<SessionHelper> create(Provider<TimehopBaseApplication> applicationProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<ObjectStore<TimehopUser>> userStoreProvider, Provider<Property<Long>> lastOpenPropertyProvider, Provider<ObjectStore<HashMap<String, Issue>>> cacheStoreProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ContentSourceDataStore> contentSourceDataStoreProvider, Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<ObjectStore<LoginState>> loginStateStoreProvider, Provider<Branch> branchProvider) {  
      // Builds the factory only; no provider is asked for a value until get is called.
      return new SessionHelper_Factory(applicationProvider, sessionStoreProvider, userStoreProvider, lastOpenPropertyProvider, cacheStoreProvider, facebookLoginManagerProvider, introCompletePropertyProvider, contentSourceDataStoreProvider, forceRefreshPropertyProvider, loginStateStoreProvider, branchProvider);
  }
}
