/*
 * Dagger members injector for the confirm-phone fragment. It holds one provider per `@Inject`
 * field and, on each `injectMembers` call, copies a value from each provider into the fragment's
 * matching field. `create` is a static factory around the constructor.
 */
package com.timehop.ui.fragment.intro;

import com.timehop.data.ObjectStore;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.LoginState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroConfirmPhoneFragment_MembersInjector implements MembersInjector<IntroConfirmPhoneFragment> {
  private final Provider<TimehopService> timehopServiceProvider;
  private final Provider<ObjectStore<LoginState>> loginStateStoreProvider;

  public IntroConfirmPhoneFragment_MembersInjector(Provider<TimehopService> timehopServiceProvider,
      Provider<ObjectStore<LoginState>> loginStateStoreProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise null providers are stored
    // silently and fail later at `get()`.
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert loginStateStoreProvider != null;
    this.loginStateStoreProvider = loginStateStoreProvider;
  }

  public static MembersInjector<IntroConfirmPhoneFragment> create(Provider<TimehopService> timehopServiceProvider, Provider<ObjectStore<LoginState>> loginStateStoreProvider) {  
      return new IntroConfirmPhoneFragment_MembersInjector(timehopServiceProvider, loginStateStoreProvider);
  }

  @Override
  public void injectMembers(IntroConfirmPhoneFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // `get()` runs on every injection, so each fragment instance receives whatever its provider
    // returns at that moment.
    instance.timehopService = timehopServiceProvider.get();
    instance.loginStateStore = loginStateStoreProvider.get();
  }
}
