/*
 * Dagger factory that supplies Branch by passing the application from appProvider to
 * ServiceModule.provideBranchInstance. A null result throws a NullPointerException with the
 * message below. It keeps nothing between calls.
 */
package com.timehop.dagger.modules;

import com.timehop.TimehopBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class ServiceModule_ProvideBranchInstanceFactory implements Factory<Branch> {
  private final ServiceModule module;

  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideBranchInstanceFactory(
      ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    // These asserts are active only with assertions enabled. Otherwise a null argument fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public Branch get() {
    return Preconditions.checkNotNull(
        module.provideBranchInstance(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Branch> create(
      ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideBranchInstanceFactory(module, appProvider);
  }
}
