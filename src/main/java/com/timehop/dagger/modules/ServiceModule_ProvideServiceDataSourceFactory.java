/*
 * Dagger factory for ContentSourceDataStore. It holds three providers, Gson, a String property and
 * a Boolean property, and resolves all of them on each get(). It then hands the values to
 * ServiceModule.provideServiceDataSource, which builds a new store every time. A null result
 * throws a NullPointerException, and no store is cached.
 */
package com.timehop.dagger.modules;

import com.google.gson.Gson;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideServiceDataSourceFactory
    implements Factory<ContentSourceDataStore> {
  private final ServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Property<String>> preferenceStoreProvider;

  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;

  public ServiceModule_ProvideServiceDataSourceFactory(
      ServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<Property<String>> preferenceStoreProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider) {
    // Each dependency is null-checked only by assert. When assertions are disabled, a null
    // provider surfaces as a NullPointerException at the matching provider call in get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;
  }

  @Override
  public ContentSourceDataStore get() {
    // The providers are invoked in argument order: gson, preference store, then force-refresh
    // property. Their results map positionally onto provideServiceDataSource's parameters, so
    // swapping the two Property providers would silently mix up the store and the flag.
    return Preconditions.checkNotNull(
        module.provideServiceDataSource(
            gsonProvider.get(),
            preferenceStoreProvider.get(),
            forceRefreshPropertyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter order must match the constructor, because the two Property providers differ only
   * by type argument.
   */
  public static Factory<ContentSourceDataStore> create(
      ServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<Property<String>> preferenceStoreProvider,
      Provider<Property<Boolean>> forceRefreshPropertyProvider) {
    return new ServiceModule_ProvideServiceDataSourceFactory(
        module, gsonProvider, preferenceStoreProvider, forceRefreshPropertyProvider);
  }
}
