/*
 * Builds OnboardingController instances for Dagger from a SignInProvider and a ViewModelProvider.
 * get reads both providers on each call and passes them to the constructor, create only wraps the
 * constructor, and newInstance takes ready values.
 */
package com.timehop.ui.viewmodels;

import androidx.lifecycle.ViewModelProvider;

import com.timehop.session.SignInProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingController_Factory implements Factory<OnboardingController> {
  public final Provider<SignInProvider> signInProvider;

  public final Provider<ViewModelProvider> providerProvider;

  public OnboardingController_Factory(
      Provider<SignInProvider> signInProvider, Provider<ViewModelProvider> providerProvider) {
    this.signInProvider = signInProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public OnboardingController get() {
    // Both providers are read anew on each call, so sharing between controllers follows the
    // providers' scoping.
    return new OnboardingController(signInProvider.get(), providerProvider.get());
  }

  public static OnboardingController_Factory create(
      Provider<SignInProvider> signInProvider, Provider<ViewModelProvider> providerProvider) {
    return new OnboardingController_Factory(signInProvider, providerProvider);
  }

  public static OnboardingController newInstance(
      SignInProvider signInProvider, ViewModelProvider provider) {
    return new OnboardingController(signInProvider, provider);
  }
}
