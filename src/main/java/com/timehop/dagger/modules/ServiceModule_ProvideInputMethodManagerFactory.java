/*
 * Dagger factory for the InputMethodManager. On each get() the application is read from
 * appProvider and passed to the module's provideInputMethodManager, whose result is returned as
 * is; this factory holds only the module and the provider, never a built manager.
 */
package com.timehop.dagger.modules;

import android.view.inputmethod.InputMethodManager;
import com.timehop.TimehopBaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ServiceModule module;
  private final Provider<TimehopBaseApplication> appProvider;

  public ServiceModule_ProvideInputMethodManagerFactory(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public InputMethodManager get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideInputMethodManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(ServiceModule module, Provider<TimehopBaseApplication> appProvider) {
    return new ServiceModule_ProvideInputMethodManagerFactory(module, appProvider);
  }
}
