/*
 * Adapts UiModule for Dagger 1. It lists the activities, fragments, views, view models and
 * services that may be members-injected, builds the module with its no-argument constructor, and
 * contributes four singleton bindings. Each binding is a nested adapter: Dagger calls attach to
 * resolve the bindings it needs, getDependencies to report them for graph validation, and get to
 * call the module's provider method with their values. Adapters with no inputs, such as the scroll
 * subject and the frame factory, leave attach and getDependencies at their defaults.
 */
package com.timehop.modules;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.utilities.DayScrollHelper;
import com.timehop.utilities.Toaster;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * Each entry is a members-injection key, made of the "members/" prefix followed by the fully
   * qualified class name, mirroring the module's injects list.
   */
  private static final String[] INJECTS = {
      "members/com.timehop.InteractionsActivity",
      "members/com.timehop.LoginActivity",
      "members/com.timehop.MyDayActivity",
      "members/com.timehop.WebViewActivity",
      "members/com.timehop.DisconnectServiceActivity",
      "members/com.timehop.WebViewAuthActivity",
      "members/com.timehop.IntroActivity",
      "members/com.timehop.ui.fragment.SettingsFragment",
      "members/com.timehop.fragments.intro.IntroVerifyEmailFragment",
      "members/com.timehop.fragments.intro.IntroInstagramFragment",
      "members/com.timehop.ui.fragment.intro.IntroConnectServicesFragment",
      "members/com.timehop.fragments.intro.IntroGoogleFragment",
      "members/com.timehop.ui.fragment.LogoutDialog",
      "members/com.timehop.ui.views.IssueHeaderView",
      "members/com.timehop.ui.views.QuipView",
      "members/com.timehop.ui.views.ContentSourceItemView",
      "members/com.timehop.ViewPhotosActivity",
      "members/com.timehop.SettingsActivity",
      "members/com.timehop.ui.fragment.TeamFragment",
      "members/com.timehop.ui.viewmodel.ContentSourceViewModel",
      "members/com.timehop.ui.views.ContentView",
      "members/com.timehop.ui.views.PhotoAlbumLinearLayout",
      "members/com.timehop.ui.views.ContentVideoView",
      "members/com.timehop.utilities.DayScrollHelper",
      "members/com.timehop.ui.activity.AboutActivity",
      "members/com.timehop.ui.activity.TeamActivity",
      "members/com.timehop.ShareConversationActivity",
      "members/com.timehop.ShareImageActivity",
      "members/com.timehop.ui.viewmodel.AlbumHeaderViewModel",
      "members/com.timehop.ui.views.LinkView",
      "members/com.timehop.ui.views.LocationView",
      "members/com.timehop.ui.viewmodel.UserContentViewModel",
      "members/com.timehop.ui.fragment.ThenAndNowFragment",
      "members/com.timehop.ui.fragment.ViewPhotoFragment",
      "members/com.timehop.NotificationService",
      "members/com.timehop.ui.fragment.DownloadShareDialogFragment",
      "members/com.timehop.PrecacheService",
      "members/com.timehop.ui.views.EventView",
      "members/com.timehop.EventActivity",
      "members/com.timehop.ui.fragment.ShareDestinationDialogFragment",
      "members/com.timehop.VideoActivity",
      "members/com.timehop.ui.views.NormalShareLayout",
      "members/com.timehop.ui.views.ThenAndNowShareLayout",
      "members/com.timehop.ui.views.PolaroidShareLayout",
      "members/com.timehop.ui.views.EightyEightShareLayout",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      /* Toaster.class: no injected statics in this version (UiModule) */
  };

  private static final Class<?>[] INCLUDES = {};

  public UiModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true. complete false lets these
    // bindings depend on Application and OkHttpClient supplied by other modules, and library true
    // keeps unused bindings from being reported.
    super(com.timehop.modules.UiModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override
  public com.timehop.modules.UiModule newModule() {
    return new com.timehop.modules.UiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UiModule module) {
    // Each key string must equal what dependents request. The PublishSubject key spells out its
    // generic argument, using ScrollEvent's binary name, so a subject of any other element type
    // would not match it.
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.contributeProvidesBinding("rx.subjects.PublishSubject<com.timehop.utilities.DayScrollHelper$ScrollEvent>", new ProvideDayScrollSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.ui.ActivityFrameFactory", new ProvideActivityFrameFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
  }

  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final UiModule module;
    private Binding<Application> app;
    private Binding<OkHttpClient> client;
    private Binding<Property<Boolean>> picassoIndicators;

    public ProvidePicassoProvidesAdapter(UiModule module) {
      // true marks this binding as a singleton, matching @Singleton, so Dagger keeps the first
      // Picasso it builds. setLibrary(true) follows the module's library flag.
      super("com.squareup.picasso.Picasso", true, "com.timehop.modules.UiModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Application and OkHttpClient are requested unqualified. The indicators Property uses a
      // qualified key, the annotation text then a slash then the type, so only a binding annotated
      // @PicassoIndicators satisfies it.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", UiModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", UiModule.class, getClass().getClassLoader());
      picassoIndicators = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.PicassoIndicators()/com.timehop.data.preferences.Property<java.lang.Boolean>", UiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all three lets graph validation check them. injectMembersBindings stays empty
      // because Picasso is built by a method call, not by field injection.
      getBindings.add(app);
      getBindings.add(client);
      getBindings.add(picassoIndicators);
    }

    @Override
    public Picasso get() {
      // The three values are read only here, so the indicators setting is taken once, when this
      // singleton is first built.
      return module.providePicasso(app.get(), client.get(), picassoIndicators.get());
    }
  }

  /**
   * Both the key and the adapter carry the full generic type; Dagger 1 matches on the key string,
   * not on the erased Java class.
   */
  public static final class ProvideDayScrollSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<DayScrollHelper.ScrollEvent>>
      implements Provider<PublishSubject<DayScrollHelper.ScrollEvent>> {
    private final UiModule module;

    public ProvideDayScrollSubjectProvidesAdapter(UiModule module) {
      super("rx.subjects.PublishSubject<com.timehop.utilities.DayScrollHelper$ScrollEvent>", true, "com.timehop.modules.UiModule", "provideDayScrollSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<DayScrollHelper.ScrollEvent> get() {
      // There are no inputs, and the singleton flag makes every requester share one subject, so
      // events published by one party reach all current subscribers.
      return module.provideDayScrollSubject();
    }
  }

  public static final class ProvideActivityFrameFactoryProvidesAdapter extends ProvidesBinding<ActivityFrameFactory>
      implements Provider<ActivityFrameFactory> {
    private final UiModule module;

    public ProvideActivityFrameFactoryProvidesAdapter(UiModule module) {
      super("com.timehop.ui.ActivityFrameFactory", true, "com.timehop.modules.UiModule", "provideActivityFrameFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ActivityFrameFactory get() {
      return module.provideActivityFrameFactory();
    }
  }

  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources>
      implements Provider<Resources> {
    private final UiModule module;
    private Binding<Application> app;

    public ProvideResourcesProvidesAdapter(UiModule module) {
      super("android.content.res.Resources", true, "com.timehop.modules.UiModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Resources are drawn from the same Application binding that Picasso uses.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", UiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Resources get() {
      return module.provideResources(app.get());
    }
  }
}
