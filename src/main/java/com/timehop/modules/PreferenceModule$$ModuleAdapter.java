/*
 * Registers with Dagger's object graph one binding for each provider method of PreferenceModule,
 * so the graph can supply the shared SharedPreferences and each typed preference Property.
 * getBindings adds every adapter under a string key of the form "@qualifier()/type". At link time
 * each adapter's attach resolves its single dependency by the same kind of key, and get() later
 * calls the matching module method with the resolved value. The Application binding feeds the
 * singleton SharedPreferences adapter, and that binding in turn feeds every other adapter here, so
 * each Property built through this graph reads and writes one common preferences store.
 */
package com.timehop.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link PreferenceModule}.
 */
public final class PreferenceModule$$ModuleAdapter extends ModuleAdapter<PreferenceModule> {
  /**
   * The module declares no entry points, static injections or included modules, so these three
   * arrays stay empty and everything this adapter contributes comes from getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PreferenceModule$$ModuleAdapter() {
    // The flags mirror the module annotation. overrides false means these bindings may not replace
    // others registered under the same key. complete false lets the Application dependency come
    // from another module in the graph. library true keeps bindings that no entry point uses from
    // being reported as errors.
    super(PreferenceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Used by the graph when no module instance is handed in; a plain constructor call is enough
   * because PreferenceModule has no instance fields to set up.
   */
  @Override public PreferenceModule newModule() {
    return new PreferenceModule();
  }

  /**
   * Each key must match, character for character, the key an injection site asks for: the
   * qualifier's class name with "()" comes before the slash, and the fully qualified generic type
   * comes after it. Renaming or moving a qualifier, or changing a Property type argument, without
   * also updating the string here and in the matching super call leaves that injection site
   * unresolved. Every adapter gets the same module instance, so all of them delegate to one
   * PreferenceModule.
   */
  @Override public void getBindings(BindingsGroup map, PreferenceModule module) {
    // Every other adapter below requests this exact key in attach, so this is the one binding they
    // all depend on.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideTimehopIdPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.CohortDate()/com.timehop.data.preferences.Property<java.lang.Long>", new ProvideCohortDatePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideAuthTokenPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.VersionCode()/com.timehop.data.preferences.Property<java.lang.Integer>", new ProvideVersionCodePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideServiceConnectionChangedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideSettingsChangedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.CacheExpiration()/com.timehop.data.preferences.Property<java.lang.Long>", new ProvideCacheExpirationPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.GcmRegistrationVersion()/com.timehop.data.preferences.Property<java.lang.Integer>", new ProvideGcmRegistrationVersionPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.FacebookToken()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideFacebookTokenPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.InstagramHandle()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideInstagramHandlePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.InstagramPicture()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideInstagramPicturePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.IntroFinished()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideIntroFinishedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.FirstDayEnd()/com.timehop.data.preferences.Property<java.lang.Long>", new ProvideFirstDayEndPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ContentSources()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideServicesJsonProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.LastOpen()/com.timehop.data.preferences.Property<java.lang.Long>", new ProvideLastOpenedPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ShareToFacebook()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideShareToFacebookPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ShareToTwitter()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideShareToTwitterPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ShareToInstagram()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideShareToInstagramPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.ShowBadges()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideShowBadgesPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.PicassoIndicators()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvidePicassoIndicatorsPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.LaunchTimestamp()/com.timehop.data.preferences.Property<java.lang.Long>", new ProvideLaunchTimestampProvidesAdapter(module));
    // This qualifier lives in the preferences.annotations package rather than the qualifiers
    // package, and its key carries that package; HasShownGoogleBanner and Services below do the
    // same.
    map.contributeProvidesBinding("@com.timehop.data.preferences.annotations.ShowAtReplies()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideShowAtRepliesPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.GoogleAccountConnected()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideGoogleAccountConnectedPropertyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.preferences.annotations.HasShownGoogleBanner()/com.timehop.data.preferences.Property<java.lang.Boolean>", new ProvideHasShownGoogleBannerPropertyProvidesAdapter(module));
    // The Services key differs from the ContentSources key, so the two String bindings stay
    // separate and map to different stored names, service_accounts and services.
    map.contributeProvidesBinding("@com.timehop.data.preferences.annotations.Services()/com.timehop.data.preferences.Property<java.lang.String>", new ProvideServiceAccountsJsonProvidesAdapter(module));
  }

  /**
   * A {@code Provider<SharedPreferences>} with a {@code @Singleton} scope that delegates to
   * {@link PreferenceModule#provideSharedPreferences(Application)}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    /**
     * The module whose provider method get() calls; it is the same instance that getBindings
     * passes to every other adapter.
     */
    private final PreferenceModule module;
    /**
     * Stays null until attach runs; getDependencies and get() both assume linking has already
     * filled it.
     */
    private Binding<Application> app;

    public ProvideSharedPreferencesProvidesAdapter(PreferenceModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the module
      // method, so the graph keeps the first SharedPreferences it builds and hands it to every
      // dependent.
      super("android.content.SharedPreferences", true, "com.timehop.modules.PreferenceModule", "provideSharedPreferences");
      this.module = module;
      // Library mode keeps the graph from flagging this binding when nothing injects
      // SharedPreferences directly.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the Application binding that some other module must supply.
      // PreferenceModule.class is passed as the requester, so a missing Application is reported
      // against this module. The unchecked cast holds only because the key names
      // android.app.Application.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Application dependency lets the graph validate and link it before this
      // binding's get() is ever called.
      getBindings.add(app);
    }

    @Override public SharedPreferences get() {
      // Reads the Application on each call. Because the binding is a singleton, the graph runs
      // this once, and the resulting preferences object is shared by every Property adapter.
      return module.provideSharedPreferences(app.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @TimehopId} qualifier that delegates to
   * {@link PreferenceModule#provideTimehopIdPreference(SharedPreferences)}.
   */
  public static final class ProvideTimehopIdPreferenceProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    /**
     * Filled by attach with the singleton SharedPreferences binding, the same binding object that
     * every Property adapter ends up holding.
     */
    private Binding<SharedPreferences> prefs;

    public ProvideTimehopIdPreferenceProvidesAdapter(PreferenceModule module) {
      // false marks the binding as unscoped. Each get() therefore builds a new StringPreference
      // wrapper, but all such wrappers work on the one stored timehop_id entry.
      super("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideTimehopIdPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the key registered by ProvideSharedPreferencesProvidesAdapter; changing either
      // string on its own breaks linking for this adapter.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the SharedPreferences dependency lets graph validation catch a missing or broken
      // preferences binding before the first get().
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Returns the wrapper built by provideTimehopIdPreference, which passes an empty string as
      // its default value.
      return module.provideTimehopIdPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Long>>} with a {@code @CohortDate} qualifier that delegates to
   * {@link PreferenceModule#provideCohortDatePreference(SharedPreferences)}.
   */
  public static final class ProvideCohortDatePreferenceProvidesAdapter extends ProvidesBinding<Property<Long>> implements Provider<Property<Long>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideCohortDatePreferenceProvidesAdapter(PreferenceModule module) {
      // Unscoped like the other Property bindings: a new Long wrapper over the cohortDate key on
      // each request, built without an explicit default.
      super("@com.timehop.data.qualifiers.CohortDate()/com.timehop.data.preferences.Property<java.lang.Long>", false, "com.timehop.modules.PreferenceModule", "provideCohortDatePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Long> get() {
      // Passes the linked SharedPreferences straight through to provideCohortDatePreference;
      // nothing is cached here.
      return module.provideCohortDatePreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @AuthToken} qualifier that delegates to
   * {@link PreferenceModule#provideAuthTokenPreference(SharedPreferences)}.
   */
  public static final class ProvideAuthTokenPreferenceProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideAuthTokenPreferenceProvidesAdapter(PreferenceModule module) {
      // The AuthToken binding maps to the timehop_access_token key in the module, not a key named
      // after the qualifier.
      super("@com.timehop.data.qualifiers.AuthToken()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideAuthTokenPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // The module method forwards to the static getAuthTokenPreference, so code outside the graph
      // that calls that helper gets an equivalent wrapper over the same key and default.
      return module.provideAuthTokenPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Integer>>} with a {@code @VersionCode} qualifier that delegates to
   * {@link PreferenceModule#provideVersionCodePreference(SharedPreferences)}.
   */
  public static final class ProvideVersionCodePreferenceProvidesAdapter extends ProvidesBinding<Property<Integer>> implements Provider<Property<Integer>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideVersionCodePreferenceProvidesAdapter(PreferenceModule module) {
      // Integer-typed binding; the Property<java.lang.Integer> part of the key must stay boxed,
      // because the module method returns Property<Integer>.
      super("@com.timehop.data.qualifiers.VersionCode()/com.timehop.data.preferences.Property<java.lang.Integer>", false, "com.timehop.modules.PreferenceModule", "provideVersionCodePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Integer> get() {
      // Builds an IntegerPreference over versionCode with no explicit default each time it is
      // asked.
      return module.provideVersionCodePreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @ContentSourceChanged} qualifier that delegates to
   * {@link PreferenceModule#provideServiceConnectionChangedPreference(SharedPreferences)}.
   */
  public static final class ProvideServiceConnectionChangedPreferenceProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideServiceConnectionChangedPreferenceProvidesAdapter(PreferenceModule module) {
      // The qualifier is ContentSourceChanged while the class and method keep the
      // ServiceConnectionChanged name. Consumers must ask for the qualifier; the method name plays
      // no part in matching.
      super("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideServiceConnectionChangedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Yields a BooleanPreference over the service_connection_changed key.
      return module.provideServiceConnectionChangedPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @SettingsChanged} qualifier that delegates to
   * {@link PreferenceModule#provideSettingsChangedPreference(SharedPreferences)}.
   */
  public static final class ProvideSettingsChangedPreferenceProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideSettingsChangedPreferenceProvidesAdapter(PreferenceModule module) {
      // Bound under SettingsChanged and stored under did_settings_change, so the qualifier, the
      // method and the stored name each use different wording.
      super("@com.timehop.data.qualifiers.SettingsChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideSettingsChangedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Yields a new BooleanPreference with no explicit default on each request.
      return module.provideSettingsChangedPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Long>>} with a {@code @CacheExpiration} qualifier that delegates to
   * {@link PreferenceModule#provideCacheExpirationPreference(SharedPreferences)}.
   */
  public static final class ProvideCacheExpirationPreferenceProvidesAdapter extends ProvidesBinding<Property<Long>> implements Provider<Property<Long>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideCacheExpirationPreferenceProvidesAdapter(PreferenceModule module) {
      // Long-typed binding for the day_cache_expiration key; consumers ask for it with the
      // CacheExpiration qualifier.
      super("@com.timehop.data.qualifiers.CacheExpiration()/com.timehop.data.preferences.Property<java.lang.Long>", false, "com.timehop.modules.PreferenceModule", "provideCacheExpirationPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Long> get() {
      // Each call produces a fresh LongPreference, so holding one wrapper and reading it later
      // still sees writes made through any other wrapper over the same key.
      return module.provideCacheExpirationPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Integer>>} with a {@code @GcmRegistrationVersion} qualifier that delegates to
   * {@link PreferenceModule#provideGcmRegistrationVersionPreference(SharedPreferences)}.
   */
  public static final class ProvideGcmRegistrationVersionPreferenceProvidesAdapter extends ProvidesBinding<Property<Integer>> implements Provider<Property<Integer>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideGcmRegistrationVersionPreferenceProvidesAdapter(PreferenceModule module) {
      // Integer binding for gcm_registration_version, kept apart from VersionCode only by its
      // qualifier, because both share the Property<Integer> type.
      super("@com.timehop.data.qualifiers.GcmRegistrationVersion()/com.timehop.data.preferences.Property<java.lang.Integer>", false, "com.timehop.modules.PreferenceModule", "provideGcmRegistrationVersionPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Integer> get() {
      // The module builds this wrapper with Integer.MIN_VALUE as its default rather than relying
      // on the class's own fallback.
      return module.provideGcmRegistrationVersionPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @FacebookToken} qualifier that delegates to
   * {@link PreferenceModule#provideFacebookTokenPreference(SharedPreferences)}.
   */
  public static final class ProvideFacebookTokenPreferenceProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideFacebookTokenPreferenceProvidesAdapter(PreferenceModule module) {
      // String binding for the lastSubmittedFacebookToken key, distinct from the AuthToken binding
      // even though both are Property<String>.
      super("@com.timehop.data.qualifiers.FacebookToken()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideFacebookTokenPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Returns a StringPreference built without an explicit default.
      return module.provideFacebookTokenPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @InstagramHandle} qualifier that delegates to
   * {@link PreferenceModule#provideInstagramHandlePreference(SharedPreferences)}.
   */
  public static final class ProvideInstagramHandlePreferenceProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideInstagramHandlePreferenceProvidesAdapter(PreferenceModule module) {
      // The stored name comes from the module's INSTAGRAM_HANDLE constant; the qualifier alone
      // decides which of the Instagram bindings a consumer receives.
      super("@com.timehop.data.qualifiers.InstagramHandle()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideInstagramHandlePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Delegates to provideInstagramHandlePreference with the shared SharedPreferences.
      return module.provideInstagramHandlePreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @InstagramPicture} qualifier that delegates to
   * {@link PreferenceModule#provideInstagramPicturePreference(SharedPreferences)}.
   */
  public static final class ProvideInstagramPicturePreferenceProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideInstagramPicturePreferenceProvidesAdapter(PreferenceModule module) {
      // Paired with the InstagramHandle binding above; the two differ only in qualifier, method
      // and stored name.
      super("@com.timehop.data.qualifiers.InstagramPicture()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideInstagramPicturePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Delegates to provideInstagramPicturePreference, whose stored name comes from the module's
      // INSTAGRAM_PICTURE constant.
      return module.provideInstagramPicturePreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @IntroFinished} qualifier that delegates to
   * {@link PreferenceModule#provideIntroFinishedPreference(SharedPreferences)}.
   */
  public static final class ProvideIntroFinishedPreferenceProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideIntroFinishedPreferenceProvidesAdapter(PreferenceModule module) {
      // Boolean binding over intro_flow_finished, built without an explicit default.
      super("@com.timehop.data.qualifiers.IntroFinished()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideIntroFinishedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Returns a fresh BooleanPreference on every injection.
      return module.provideIntroFinishedPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Long>>} with a {@code @FirstDayEnd} qualifier that delegates to
   * {@link PreferenceModule#provideFirstDayEndPreference(SharedPreferences)}.
   */
  public static final class ProvideFirstDayEndPreferenceProvidesAdapter extends ProvidesBinding<Property<Long>> implements Provider<Property<Long>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideFirstDayEndPreferenceProvidesAdapter(PreferenceModule module) {
      // Long binding for the first_day_end key under the FirstDayEnd qualifier.
      super("@com.timehop.data.qualifiers.FirstDayEnd()/com.timehop.data.preferences.Property<java.lang.Long>", false, "com.timehop.modules.PreferenceModule", "provideFirstDayEndPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Long> get() {
      // Delegates to provideFirstDayEndPreference with no further work.
      return module.provideFirstDayEndPreference(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<String>>} with a {@code @ContentSources} qualifier that delegates to
   * {@link PreferenceModule#provideServicesJson(SharedPreferences)}.
   */
  public static final class ProvideServicesJsonProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideServicesJsonProvidesAdapter(PreferenceModule module) {
      // Bound under ContentSources even though the method is provideServicesJson; the stored name
      // is services.
      super("@com.timehop.data.qualifiers.ContentSources()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideServicesJson");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Returns a StringPreference over services; it is a separate binding from the
      // Services-qualified one registered last.
      return module.provideServicesJson(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Long>>} with a {@code @LastOpen} qualifier that delegates to
   * {@link PreferenceModule#provideLastOpenedProperty(SharedPreferences)}.
   */
  public static final class ProvideLastOpenedPropertyProvidesAdapter extends ProvidesBinding<Property<Long>> implements Provider<Property<Long>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideLastOpenedPropertyProvidesAdapter(PreferenceModule module) {
      // Long binding under LastOpen, stored as lastOpen; the method name says LastOpened, but only
      // the qualifier matters for matching.
      super("@com.timehop.data.qualifiers.LastOpen()/com.timehop.data.preferences.Property<java.lang.Long>", false, "com.timehop.modules.PreferenceModule", "provideLastOpenedProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Long> get() {
      // Delegates to provideLastOpenedProperty.
      return module.provideLastOpenedProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @ShareToFacebook} qualifier that delegates to
   * {@link PreferenceModule#provideShareToFacebookProperty(SharedPreferences)}.
   */
  public static final class ProvideShareToFacebookPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideShareToFacebookPropertyProvidesAdapter(PreferenceModule module) {
      // First of three sharing toggles; each is a Boolean binding told apart only by its
      // qualifier.
      super("@com.timehop.data.qualifiers.ShareToFacebook()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideShareToFacebookProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // The module builds this wrapper with true as its default, so the toggle starts out on
      // unless something has stored false.
      return module.provideShareToFacebookProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @ShareToTwitter} qualifier that delegates to
   * {@link PreferenceModule#provideShareToTwitterProperty(SharedPreferences)}.
   */
  public static final class ProvideShareToTwitterPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideShareToTwitterPropertyProvidesAdapter(PreferenceModule module) {
      // Same shape as the Facebook toggle, over the share_to_twitter key.
      super("@com.timehop.data.qualifiers.ShareToTwitter()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideShareToTwitterProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Also built with a default of true by provideShareToTwitterProperty.
      return module.provideShareToTwitterProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @ShareToInstagram} qualifier that delegates to
   * {@link PreferenceModule#provideShareToInstagramProperty(SharedPreferences)}.
   */
  public static final class ProvideShareToInstagramPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideShareToInstagramPropertyProvidesAdapter(PreferenceModule module) {
      // Third sharing toggle, over the share_to_instagram key.
      super("@com.timehop.data.qualifiers.ShareToInstagram()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideShareToInstagramProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Built with a default of true, like the other two sharing toggles.
      return module.provideShareToInstagramProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @ShowBadges} qualifier that delegates to
   * {@link PreferenceModule#provideShowBadgesProperty(SharedPreferences)}.
   */
  public static final class ProvideShowBadgesPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideShowBadgesPropertyProvidesAdapter(PreferenceModule module) {
      // Boolean binding for show_badges; unlike the sharing toggles, its module method passes
      // false as the default.
      super("@com.timehop.data.qualifiers.ShowBadges()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideShowBadgesProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Delegates to provideShowBadgesProperty with the linked preferences.
      return module.provideShowBadgesProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Boolean>>} with a {@code @PicassoIndicators} qualifier that delegates to
   * {@link PreferenceModule#providePicassoIndicatorsProperty(SharedPreferences)}.
   */
  public static final class ProvidePicassoIndicatorsPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvidePicassoIndicatorsPropertyProvidesAdapter(PreferenceModule module) {
      // Boolean binding over picasso_indicators, built without an explicit default.
      super("@com.timehop.data.qualifiers.PicassoIndicators()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "providePicassoIndicatorsProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Returns a new wrapper on each request, sharing the one preferences store.
      return module.providePicassoIndicatorsProperty(prefs.get());
    }
  }

  /**
   * A {@code Provider<Property<Long>>} with a {@code @LaunchTimestamp} qualifier that delegates to
   * {@link PreferenceModule#provideLaunchTimestamp(SharedPreferences)}.
   */
  public static final class ProvideLaunchTimestampProvidesAdapter extends ProvidesBinding<Property<Long>> implements Provider<Property<Long>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideLaunchTimestampProvidesAdapter(PreferenceModule module) {
      // Bound under LaunchTimestamp but stored under intro_start_time, so searching the stored
      // data by the qualifier's name will not find it.
      super("@com.timehop.data.qualifiers.LaunchTimestamp()/com.timehop.data.preferences.Property<java.lang.Long>", false, "com.timehop.modules.PreferenceModule", "provideLaunchTimestamp");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Long> get() {
      // Delegates to provideLaunchTimestamp, which builds a LongPreference with no explicit
      // default.
      return module.provideLaunchTimestamp(prefs.get());
    }
  }

  /**
   * Provider of the Boolean property qualified by preferences.annotations.ShowAtReplies. It
   * follows the same attach, getDependencies and get sequence as the adapters above and depends
   * only on the shared SharedPreferences.
   */
  public static final class ProvideShowAtRepliesPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideShowAtRepliesPropertyProvidesAdapter(PreferenceModule module) {
      // The key's qualifier part names the preferences.annotations package; it must match that
      // package exactly, not the qualifiers package used by most bindings.
      super("@com.timehop.data.preferences.annotations.ShowAtReplies()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideShowAtRepliesProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Yields a BooleanPreference over show_at_replies.
      return module.provideShowAtRepliesProperty(prefs.get());
    }
  }

  /**
   * Provider of the Boolean property qualified by GoogleAccountConnected, delegating to
   * provideGoogleAccountConnectedProperty.
   */
  public static final class ProvideGoogleAccountConnectedPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideGoogleAccountConnectedPropertyProvidesAdapter(PreferenceModule module) {
      // This qualifier sits back in the qualifiers package, even though its module method spells
      // it fully qualified.
      super("@com.timehop.data.qualifiers.GoogleAccountConnected()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideGoogleAccountConnectedProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Returns a BooleanPreference over google_account_connected with no explicit default.
      return module.provideGoogleAccountConnectedProperty(prefs.get());
    }
  }

  /**
   * Provider of the Boolean property qualified by preferences.annotations.HasShownGoogleBanner.
   */
  public static final class ProvideHasShownGoogleBannerPropertyProvidesAdapter extends ProvidesBinding<Property<Boolean>> implements Provider<Property<Boolean>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideHasShownGoogleBannerPropertyProvidesAdapter(PreferenceModule module) {
      // Unscoped like the rest: each injection gets its own wrapper over has_shown_google_banner.
      super("@com.timehop.data.preferences.annotations.HasShownGoogleBanner()/com.timehop.data.preferences.Property<java.lang.Boolean>", false, "com.timehop.modules.PreferenceModule", "provideHasShownGoogleBannerProperty");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<Boolean> get() {
      // Delegates to provideHasShownGoogleBannerProperty.
      return module.provideHasShownGoogleBannerProperty(prefs.get());
    }
  }

  /**
   * Provider of the String property qualified by preferences.annotations.Services, the last
   * binding registered in getBindings.
   */
  public static final class ProvideServiceAccountsJsonProvidesAdapter extends ProvidesBinding<Property<String>> implements Provider<Property<String>> {
    private final PreferenceModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideServiceAccountsJsonProvidesAdapter(PreferenceModule module) {
      // The key combines the Services qualifier with Property<java.lang.String>, so it cannot
      // collide with the ContentSources binding of the same type.
      super("@com.timehop.data.preferences.annotations.Services()/com.timehop.data.preferences.Property<java.lang.String>", false, "com.timehop.modules.PreferenceModule", "provideServiceAccountsJson");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public Property<String> get() {
      // Returns a StringPreference over service_accounts, built without an explicit default.
      return module.provideServiceAccountsJson(prefs.get());
    }
  }
}
