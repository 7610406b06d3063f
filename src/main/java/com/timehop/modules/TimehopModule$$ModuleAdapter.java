/*
 * Adapts TimehopModule for Dagger 1. It names TimehopApplication for members injection,
 * TimehopModule for static injection, and three included modules. It also contributes two
 * singleton bindings, each served by a nested adapter that calls the matching provider method on
 * the module instance it was given.
 */
package com.timehop.modules;

import android.app.Application;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TimehopModule$$ModuleAdapter extends ModuleAdapter<TimehopModule> {
  private static final String[] INJECTS = {
      "members/com.timehop.TimehopApplication",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      com.timehop.modules.TimehopModule.class,
  };

  private static final Class<?>[] INCLUDES = {
      com.timehop.modules.DataModule.class,
      com.timehop.modules.UiModule.class,
      com.timehop.modules.MixpanelModule.class,
  };

  public TimehopModule$$ModuleAdapter() {
    // The flags read overrides false, complete true and library false, so the graph is checked for
    // missing bindings from this module down. newModule is not overridden here, and
    // TimehopModule's only constructor takes an Application, so the graph must be handed a ready
    // instance.
    super(com.timehop.modules.TimehopModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, TimehopModule module) {
    // Keys are fully qualified type names. The nested class uses its binary name with a dollar
    // sign, the same string the static injection requests.
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.modules.TimehopModule$DependencyWrapper", new ProvideDependencyWrapperProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    private final TimehopModule module;

    public ProvideApplicationProvidesAdapter(TimehopModule module) {
      super("android.app.Application", true, "com.timehop.modules.TimehopModule", "provideApplication");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideDependencyWrapperProvidesAdapter extends ProvidesBinding<TimehopModule.DependencyWrapper>
      implements Provider<TimehopModule.DependencyWrapper> {
    private final TimehopModule module;

    public ProvideDependencyWrapperProvidesAdapter(TimehopModule module) {
      super("com.timehop.modules.TimehopModule$DependencyWrapper", true, "com.timehop.modules.TimehopModule", "provideDependencyWrapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public TimehopModule.DependencyWrapper get() {
      return module.provideDependencyWrapper();
    }
  }
}
