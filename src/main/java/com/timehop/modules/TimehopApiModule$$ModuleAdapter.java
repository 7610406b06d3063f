/*
 * Registers the module's fifteen providers with a Dagger 1 linker without reflection. getBindings
 * makes one Adapter per provider method, all sharing the one module instance, and files each under
 * its return type's qualified name. The linker then calls attach on each Adapter, which requests
 * the Application binding from outside this module. Only after that can get run the provider
 * method with the resolved Application. Nothing is cached at this level: each get calls the
 * provider again.
 */
package com.timehop.modules;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.function.BiFunction;

/**
 * Module adapter for {@link TimehopApiModule}: each binding takes the Application and hands it to
 * its provider method.
 */
public final class TimehopApiModule$$ModuleAdapter extends ModuleAdapter<TimehopApiModule> {
  /**
   * Empty: the module names no injection roots, static injections or included modules, so its
   * whole contribution is the provides bindings below.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TimehopApiModule$$ModuleAdapter() {
    // overrides=false, complete=false, library=true, as the module annotation says.
    super(TimehopApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public TimehopApiModule newModule() {
    return new TimehopApiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TimehopApiModule module) {
    // The key string is what injection points look up, so it must stay the exact qualified name of
    // the provider's return type, as with PrefContentSourceDataStore, whose provider is named
    // provideContentSourceDataStore. The method name is only passed on to the binding alongside
    // the module's class name.
    map.contributeProvidesBinding("com.google.gson.Gson", new Adapter<>("com.google.gson.Gson", "provideGson", module, TimehopApiModule::provideGson));
    map.contributeProvidesBinding("com.timehop.data.api.TimehopLegacyService", new Adapter<>("com.timehop.data.api.TimehopLegacyService", "provideTimehopLegacyService", module, TimehopApiModule::provideTimehopLegacyService));
    map.contributeProvidesBinding("com.timehop.data.api.TimehopService", new Adapter<>("com.timehop.data.api.TimehopService", "provideTimehopService", module, TimehopApiModule::provideTimehopService));
    map.contributeProvidesBinding("com.timehop.stathat.StatHatService", new Adapter<>("com.timehop.stathat.StatHatService", "provideStatHatService", module, TimehopApiModule::provideStatHatService));
    map.contributeProvidesBinding("com.timehop.stathat.StatHatClient", new Adapter<>("com.timehop.stathat.StatHatClient", "provideStatHatClient", module, TimehopApiModule::provideStatHatClient));
    map.contributeProvidesBinding("com.timehop.cache.IssueCacheHelper", new Adapter<>("com.timehop.cache.IssueCacheHelper", "provideIssueCacheHelper", module, TimehopApiModule::provideIssueCacheHelper));
    map.contributeProvidesBinding("com.timehop.device.EmailAddressReader", new Adapter<>("com.timehop.device.EmailAddressReader", "provideEmailAddressReader", module, TimehopApiModule::provideEmailAddressReader));
    map.contributeProvidesBinding("com.timehop.utilities.MediaStoreReader", new Adapter<>("com.timehop.utilities.MediaStoreReader", "provideMediaStoreReader", module, TimehopApiModule::provideMediaStoreReader));
    map.contributeProvidesBinding("com.timehop.data.api.IssueService", new Adapter<>("com.timehop.data.api.IssueService", "provideIssueService", module, TimehopApiModule::provideIssueService));
    map.contributeProvidesBinding("com.timehop.utilities.SessionHelper", new Adapter<>("com.timehop.utilities.SessionHelper", "provideSessionHelper", module, TimehopApiModule::provideSessionHelper));
    map.contributeProvidesBinding("com.timehop.data.dao.PrefContentSourceDataStore", new Adapter<>("com.timehop.data.dao.PrefContentSourceDataStore", "provideContentSourceDataStore", module, TimehopApiModule::provideContentSourceDataStore));
    map.contributeProvidesBinding("com.timehop.data.api.FeatureClient", new Adapter<>("com.timehop.data.api.FeatureClient", "provideFeatureClient", module, TimehopApiModule::provideFeatureClient));
    map.contributeProvidesBinding("com.timehop.mixpanel.MixpanelClient", new Adapter<>("com.timehop.mixpanel.MixpanelClient", "provideMixpanelClient", module, TimehopApiModule::provideMixpanelClient));
    map.contributeProvidesBinding("com.timehop.utilities.ThirdPartyUrlHandler", new Adapter<>("com.timehop.utilities.ThirdPartyUrlHandler", "provideThirdPartyUrlHandler", module, TimehopApiModule::provideThirdPartyUrlHandler));
    map.contributeProvidesBinding("com.timehop.data.api.AppOpenTracker", new Adapter<>("com.timehop.data.api.AppOpenTracker", "provideAppOpenTracker", module, TimehopApiModule::provideAppOpenTracker));
  }

  /** A provider method of the module that takes the Application; unscoped. */
  public static final class Adapter<T> extends ProvidesBinding<T> {
    private final TimehopApiModule module;
    private final BiFunction<TimehopApiModule, Application, T> method;
    /**
     * Null until attach runs; get dereferences it, so the linker must attach each Adapter before
     * any get.
     */
    private Binding<Application> app;

    Adapter(String key, String methodName, TimehopApiModule module, BiFunction<TimehopApiModule, Application, T> method) {
      super(key, false, "com.timehop.modules.TimehopApiModule", methodName);
      this.module = module;
      this.method = method;
      // Mirrors library = true on the module for every binding it contributes.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // The module is incomplete, so Application must be bound by another module in the graph.
      // TimehopApiModule is named as the one requiring it, and the class loader is the one that
      // loaded this adapter.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", TimehopApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring Application as a dependency lets the linker check and link it before this
      // binding is used; no members are injected, so the second set is left untouched.
      getBindings.add(app);
    }

    @Override
    public T get() {
      // Calls the module's provider with the current Application on every lookup, so whether two
      // lookups share an instance is up to what that provider returns.
      return method.apply(module, app.get());
    }
  }
}
