/*
 * Registers every provider method of DataModule with Dagger's object graph by string key, so that
 * no reflection is needed at runtime. The constructor declares the module's members-injection
 * targets, its included modules and its flags. getBindings then adds one ProvidesBinding per
 * provider method. Each binding runs in three steps: attach asks the Linker for the bindings it
 * needs, getDependencies reports them for graph validation, and get passes the resolved values to
 * the matching DataModule method. The Linker must call attach before get, because get reads the
 * Binding fields that attach fills. Several bindings feed others by key: the stored id feeds the
 * cohort values, the day hash feeds the date, and the content-source store feeds the auth helper.
 */
package com.timehop.modules;

import android.accounts.AccountManager;
import android.app.Application;
import android.net.ConnectivityManager;

/* Waiting for their classes (README, older hosts)
import com.google.android.gms.gcm.GoogleCloudMessaging;
*/
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.dao.PrefContentSourceDataStore;
import com.timehop.data.model.v2.FeaturesResponse;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.preferences.Property;
import com.timehop.facebook.FacebookSession;
import com.timehop.rx.UserMap;
import com.timehop.utilities.GoogleAuthHelper;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import org.joda.time.LocalDate;

import rx.Scheduler;

import timber.log.Timber;

/**
 * Module adapter for {@link DataModule}, registering its provider bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { "members/com.timehop.utilities.MediaStoreReader", "members/com.timehop.data.api.IssueClient", "members/com.timehop.cache.IssueCacheHelper", "members/com.timehop.utilities.GoogleAuthHelper", "members/com.timehop.utilities.GcmRegistrationManager", "members/com.timehop.data.dao.PrefContentSourceDataStore", "members/com.timehop.utilities.ThirdPartyAppTracker", "members/com.timehop.rx.UserMap", "members/com.timehop.device.EmailAddressReader", "members/com.timehop.data.api.FeatureClient", "members/com.timehop.stathat.StatHatClient", "members/com.timehop.FacebookShareService", "members/com.timehop.data.model.push.LogoutAction", "members/com.timehop.utilities.SessionHelper", "members/com.timehop.mixpanel.TimeTravelFailedMixpanelEvent", };

  /**
   * Empty: the module requests no static-field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Modules pulled into any graph built with this one; bindings such as Gson, TimehopService and
   * the preference Property values requested below are not provided here and are expected from
   * these includes or elsewhere.
   */
  private static final Class<?>[] INCLUDES = { PreferenceModule.class, TimehopApiModule.class, };

  public DataModule$$ModuleAdapter() {
    // Arguments map to DataModule's annotation: overrides=false, complete=false (the module may
    // depend on bindings it does not provide, such as Application) and library=true (unused
    // bindings are not reported as errors).
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DataModule newModule() {
    // Gives Dagger a fresh module instance when the caller does not pass one; every adapter below
    // calls methods on that instance.
    return new DataModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DataModule module) {
    // Each key is a qualifier prefix plus a type name, and it must match character for character
    // the string an adapter passes to requestBinding; a mismatch leaves that dependency unresolved
    // when the graph links.
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.TimehopId()/java.lang.String", new ProvideTimehopIdProvidesAdapter(module));
    // CohortMajor and SampleCohort both derive from the TimehopId string registered just above,
    // and so in turn from the stored preference.
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.CohortMajor()/java.lang.String", new ProvideCohortMajorProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.SampleCohort()/java.lang.Boolean", new ProvideSampleCohortProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.rx.UserMap", new ProvideSignInFlatMapProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.LimitedSession()/java.lang.Boolean", new ProvideIsReadOnlyProvidesAdapter(module));
    // This qualifier lives in com.timehop.data rather than the qualifiers package, so its key text
    // differs from the other Boolean keys.
    map.contributeProvidesBinding("@com.timehop.data.ShouldUpdateEmail()/java.lang.Boolean", new ProvideShouldUpdateEmailProvidesAdapter(module));
/* Waiting for their classes (README, older hosts)
    map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ProvideGcmProvidesAdapter(module));
*/
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.IoScheduler()/rx.Scheduler", new ProvideIoSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.MainThreadScheduler()/rx.Scheduler", new ProvideObserveSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.data.dao.ServiceDataSource", new ProvideLegacyServiceDataSourceProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.data.DatabaseHelper", new ProvideDatabaseHelperProvidesAdapter(module));
    // ContentSourceDataStore and the ServiceDataSource binding above are separate keys, each
    // handing back its own preference-backed implementation.
    map.contributeProvidesBinding("com.timehop.data.dao.ContentSourceDataStore", new ProvideServiceDataSourceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.GmsAvailable()/java.lang.Boolean", new ProvideGooglePlayServicesAvailableProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.utilities.GoogleAuthHelper", new ProvideGoogleAuthHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.facebook.FacebookSession", new ProvideFacebookSessionProvidesAdapter(module));
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.DayHash()/java.lang.String", new ProvideDayHashProvidesAdapter(module));
    map.contributeProvidesBinding("org.joda.time.LocalDate", new ProvideTimehopDateProvidesAdapter(module));
    // The key spells out the full generic type, including the ", " between the type arguments; the
    // @IssueCache prefix keeps it apart from any other ObjectStore binding.
    map.contributeProvidesBinding("@com.timehop.data.qualifiers.IssueCache()/com.timehop.data.ObjectStore<java.util.HashMap<java.lang.String, com.timehop.data.model.v2.Issue>>", new ProvideIssuePrecacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.timehop.data.ObjectStore<com.timehop.data.model.v2.FeaturesResponse>", new ProvideFeatureCacheProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.List<timber.log.Timber$Tree>", new ProvideLogTreesProvidesAdapter(module));
  }

  /**
   * Binds the list of Timber trees; it has no dependencies, so it keeps the base attach and
   * getDependencies and only forwards get to the module.
   */
  public static final class ProvideLogTreesProvidesAdapter extends ProvidesBinding<List<Timber.Tree>> implements Provider<List<Timber.Tree>> {
    private final DataModule module;

    public ProvideLogTreesProvidesAdapter(DataModule module) {
      // Arguments are the key, the singleton flag (true here, so Dagger reuses one list per
      // graph), the module class name and the provider method name, which Dagger uses in its
      // diagnostics.
      super("java.util.List<timber.log.Timber$Tree>", true, "com.timehop.modules.DataModule", "provideLogTrees");
      this.module = module;
      // Marks this binding as library so that strict graph validation does not flag it when
      // nothing injects a list of trees.
      setLibrary(true);
    }

    @Override
    public List<Timber.Tree> get() {
      return module.provideLogTrees();
    }
  }

  /**
   * Singleton binding for the features cache; it needs the Application and a Gson instance, both
   * resolved from outside this module.
   */
  public static final class ProvideFeatureCacheProvidesAdapter extends ProvidesBinding<ObjectStore<FeaturesResponse>> implements Provider<ObjectStore<FeaturesResponse>> {
    private Binding<Application> app;
    private Binding<Gson> gson;
    private final DataModule module;

    public ProvideFeatureCacheProvidesAdapter(DataModule module) {
      super("com.timehop.data.ObjectStore<com.timehop.data.model.v2.FeaturesResponse>", true, "com.timehop.modules.DataModule", "provideFeatureCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up both dependencies by key, with DataModule named as the requester for error
      // messages; the casts are unchecked and rely on each key naming the declared type.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both dependencies so that graph validation can detect missing or cyclic bindings
      // before get runs.
      getBindings.add(app);
      getBindings.add(gson);
    }

    @Override
    public ObjectStore<FeaturesResponse> get() {
      // Resolves the Application and Gson at call time, and the module builds the file-backed
      // store from them.
      return module.provideFeatureCache(app.get(), gson.get());
    }
  }

  public static final class ProvideIssuePrecacheProvidesAdapter extends ProvidesBinding<ObjectStore<HashMap<String, Issue>>> implements Provider<ObjectStore<HashMap<String, Issue>>> {
    private Binding<Application> app;
    private Binding<Gson> gson;
    private final DataModule module;

    public ProvideIssuePrecacheProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.IssueCache()/com.timehop.data.ObjectStore<java.util.HashMap<java.lang.String, com.timehop.data.model.v2.Issue>>", true, "com.timehop.modules.DataModule", "provideIssuePrecache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(gson);
    }

    @Override
    public ObjectStore<HashMap<String, Issue>> get() {
      return module.provideIssuePrecache(app.get(), gson.get());
    }
  }

  /**
   * Not a singleton, so each injection of LocalDate calls get again; since the DayHash binding is
   * also not a singleton, today's hash is recomputed and parsed each time.
   */
  public static final class ProvideTimehopDateProvidesAdapter extends ProvidesBinding<LocalDate> implements Provider<LocalDate> {
    private Binding<String> dayHash;
    private final DataModule module;

    public ProvideTimehopDateProvidesAdapter(DataModule module) {
      super("org.joda.time.LocalDate", false, "com.timehop.modules.DataModule", "provideTimehopDate");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the qualified String key registered by ProvideDayHashProvidesAdapter; the
      // @DayHash prefix keeps it apart from the other qualified Strings such as TimehopId.
      dayHash = (Binding<String>) linker.requestBinding("@com.timehop.data.qualifiers.DayHash()/java.lang.String", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dayHash);
    }

    @Override
    public LocalDate get() {
      // Passes the hash to the module, which parses it and falls back to the current date when
      // parsing fails.
      return module.provideTimehopDate(dayHash.get());
    }
  }

  /**
   * No dependencies; each get asks the module for the current day's hash.
   */
  public static final class ProvideDayHashProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final DataModule module;

    public ProvideDayHashProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.DayHash()/java.lang.String", false, "com.timehop.modules.DataModule", "provideDayHash");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String get() {
      return module.provideDayHash();
    }
  }

  /**
   * Not a singleton, so each injection gets a new session object from the module.
   */
  public static final class ProvideFacebookSessionProvidesAdapter extends ProvidesBinding<FacebookSession> implements Provider<FacebookSession> {
    private final DataModule module;

    public ProvideFacebookSessionProvidesAdapter(DataModule module) {
      super("com.timehop.facebook.FacebookSession", false, "com.timehop.modules.DataModule", "provideFacebookSession");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public FacebookSession get() {
      return module.provideFacebookSession();
    }
  }

  /**
   * Singleton, so every consumer shares one OkHttpClient and therefore one disk cache directory.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideOkHttpClientProvidesAdapter(DataModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.timehop.modules.DataModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public OkHttpClient get() {
      // The Application is only needed so the module can place the cache under the app's cache
      // directory.
      return module.provideOkHttpClient(app.get());
    }
  }

  /**
   * Singleton auth helper built from three dependencies: the API service, the content-source store
   * and a Boolean preference flag.
   */
  public static final class ProvideGoogleAuthHelperProvidesAdapter extends ProvidesBinding<GoogleAuthHelper> implements Provider<GoogleAuthHelper> {
    private Binding<TimehopService> service;
    private Binding<ContentSourceDataStore> contentSourceDataStore;
    private Binding<Property<Boolean>> contentSourceChangedProperty;
    private final DataModule module;

    public ProvideGoogleAuthHelperProvidesAdapter(DataModule module) {
      super("com.timehop.utilities.GoogleAuthHelper", true, "com.timehop.modules.DataModule", "provideGoogleAuthHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      service = (Binding<TimehopService>) linker.requestBinding("com.timehop.data.api.TimehopService", DataModule.class, getClass().getClassLoader());
      // Resolves to ProvideServiceDataSourceProvidesAdapter below, so the helper receives the
      // PrefContentSourceDataStore singleton through that binding.
      contentSourceDataStore = (Binding<ContentSourceDataStore>) linker.requestBinding("com.timehop.data.dao.ContentSourceDataStore", DataModule.class, getClass().getClassLoader());
      // The Property key carries both the @ContentSourceChanged qualifier and the full generic
      // type, so a Property<Boolean> with another qualifier is never picked up here.
      contentSourceChangedProperty = (Binding<Property<Boolean>>) linker.requestBinding("@com.timehop.data.qualifiers.ContentSourceChanged()/com.timehop.data.preferences.Property<java.lang.Boolean>", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(service);
      getBindings.add(contentSourceDataStore);
      getBindings.add(contentSourceChangedProperty);
    }

    @Override
    public GoogleAuthHelper get() {
      // Argument order follows the parameters of provideGoogleAuthHelper; the module wraps the new
      // helper before returning it.
      return module.provideGoogleAuthHelper(service.get(), contentSourceDataStore.get(), contentSourceChangedProperty.get());
    }
  }

  /**
   * Not a singleton, so Play Services availability is checked again on each injection instead of
   * being fixed at first use.
   */
  public static final class ProvideGooglePlayServicesAvailableProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideGooglePlayServicesAvailableProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.GmsAvailable()/java.lang.Boolean", false, "com.timehop.modules.DataModule", "provideGooglePlayServicesAvailable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Boolean get() {
      return module.provideGooglePlayServicesAvailable(app.get());
    }
  }

  /**
   * Binds the ContentSourceDataStore interface to the injected PrefContentSourceDataStore; both
   * are singletons, so the interface and the concrete class resolve to the same object.
   */
  public static final class ProvideServiceDataSourceProvidesAdapter extends ProvidesBinding<ContentSourceDataStore> implements Provider<ContentSourceDataStore> {
    private Binding<PrefContentSourceDataStore> dataSource;
    private final DataModule module;

    public ProvideServiceDataSourceProvidesAdapter(DataModule module) {
      super("com.timehop.data.dao.ContentSourceDataStore", true, "com.timehop.modules.DataModule", "provideServiceDataSource");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // PrefContentSourceDataStore has no provider here; Dagger resolves it from the class itself,
      // which is also listed in INJECTS.
      dataSource = (Binding<PrefContentSourceDataStore>) linker.requestBinding("com.timehop.data.dao.PrefContentSourceDataStore", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataSource);
    }

    @Override
    public ContentSourceDataStore get() {
      return module.provideServiceDataSource(dataSource.get());
    }
  }

  public static final class ProvideObserveSchedulerProvidesAdapter extends ProvidesBinding<Scheduler> implements Provider<Scheduler> {
    private final DataModule module;

    public ProvideObserveSchedulerProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.MainThreadScheduler()/rx.Scheduler", false, "com.timehop.modules.DataModule", "provideObserveScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Scheduler get() {
      return module.provideObserveScheduler();
    }
  }

  public static final class ProvideIoSchedulerProvidesAdapter extends ProvidesBinding<Scheduler> implements Provider<Scheduler> {
    private final DataModule module;

    public ProvideIoSchedulerProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.IoScheduler()/rx.Scheduler", false, "com.timehop.modules.DataModule", "provideIoScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Scheduler get() {
      return module.provideIoScheduler();
    }
  }

/* Waiting for their classes (README, older hosts)
  public static final class ProvideGcmProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging> implements Provider<GoogleCloudMessaging> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideGcmProvidesAdapter(DataModule module) {
      // Singleton handle obtained once from the application.
      super("com.google.android.gms.gcm.GoogleCloudMessaging", true, "com.timehop.modules.DataModule", "provideGcm");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public GoogleCloudMessaging get() {
      return module.provideGcm(app.get());
    }
  }
*/

  public static final class ProvideIsReadOnlyProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final DataModule module;

    public ProvideIsReadOnlyProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.LimitedSession()/java.lang.Boolean", false, "com.timehop.modules.DataModule", "provideIsReadOnly");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Boolean get() {
      return module.provideIsReadOnly();
    }
  }

  public static final class ProvideShouldUpdateEmailProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final DataModule module;

    /**
     * ShouldUpdateEmail is computed inside the module by calling provideIsReadOnly directly, so
     * this binding declares no dependency on the LimitedSession key.
     */
    public ProvideShouldUpdateEmailProvidesAdapter(DataModule module) {
      super("@com.timehop.data.ShouldUpdateEmail()/java.lang.Boolean", false, "com.timehop.modules.DataModule", "provideShouldUpdateEmail");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Boolean get() {
      return module.provideShouldUpdateEmail();
    }
  }

  /**
   * Not a singleton, so each injection point receives its own UserMap.
   */
  public static final class ProvideSignInFlatMapProvidesAdapter extends ProvidesBinding<UserMap> implements Provider<UserMap> {
    private final DataModule module;

    public ProvideSignInFlatMapProvidesAdapter(DataModule module) {
      super("com.timehop.rx.UserMap", false, "com.timehop.modules.DataModule", "provideSignInFlatMap");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserMap get() {
      return module.provideSignInFlatMap();
    }
  }

  /**
   * Singleton; the AccountManager is fetched once from the Application's system services.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements Provider<AccountManager> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideAccountManagerProvidesAdapter(DataModule module) {
      super("android.accounts.AccountManager", true, "com.timehop.modules.DataModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public AccountManager get() {
      return module.provideAccountManager(app.get());
    }
  }

  /**
   * Singleton; the ConnectivityManager is fetched once from the Application's system services.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideConnectivityManagerProvidesAdapter(DataModule module) {
      super("android.net.ConnectivityManager", true, "com.timehop.modules.DataModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager(app.get());
    }
  }

  /**
   * Depends on the TimehopId string; because neither binding is a singleton, each injection
   * re-reads the stored id.
   */
  public static final class ProvideSampleCohortProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private Binding<String> timehopId;
    private final DataModule module;

    public ProvideSampleCohortProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.SampleCohort()/java.lang.Boolean", false, "com.timehop.modules.DataModule", "provideSampleCohort");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the String form of TimehopId, not the Property, so it goes through
      // ProvideTimehopIdProvidesAdapter.
      timehopId = (Binding<String>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/java.lang.String", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(timehopId);
    }

    @Override
    public Boolean get() {
      return module.provideSampleCohort(timehopId.get());
    }
  }

  /**
   * Depends on the same TimehopId string as SampleCohort; the module takes its last character.
   */
  public static final class ProvideCohortMajorProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private Binding<String> timehopId;
    private final DataModule module;

    public ProvideCohortMajorProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.CohortMajor()/java.lang.String", false, "com.timehop.modules.DataModule", "provideCohortMajor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      timehopId = (Binding<String>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/java.lang.String", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(timehopId);
    }

    @Override
    public String get() {
      return module.provideCohortMajor(timehopId.get());
    }
  }

  /**
   * Unwraps the stored TimehopId preference into a plain String that the cohort bindings consume.
   */
  public static final class ProvideTimehopIdProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private Binding<Property<String>> timehopIdPref;
    private final DataModule module;

    public ProvideTimehopIdProvidesAdapter(DataModule module) {
      super("@com.timehop.data.qualifiers.TimehopId()/java.lang.String", false, "com.timehop.modules.DataModule", "provideTimehopId");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same @TimehopId qualifier but with type Property<String>, which makes it a different key
      // from the String this adapter provides, so it does not resolve to itself.
      timehopIdPref = (Binding<Property<String>>) linker.requestBinding("@com.timehop.data.qualifiers.TimehopId()/com.timehop.data.preferences.Property<java.lang.String>", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(timehopIdPref);
    }

    @Override
    public String get() {
      return module.provideTimehopId(timehopIdPref.get());
    }
  }

  /**
   * Singleton, so every consumer posts to and subscribes on one shared Bus.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final DataModule module;

    public ProvideBusProvidesAdapter(DataModule module) {
      super("com.squareup.otto.Bus", true, "com.timehop.modules.DataModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * Older ServiceDataSource binding backed by PrefServiceDataSource, held as a singleton like the
   * newer ContentSourceDataStore.
   */
  public static final class ProvideLegacyServiceDataSourceProvidesAdapter extends ProvidesBinding<com.timehop.data.dao.ServiceDataSource> implements Provider<com.timehop.data.dao.ServiceDataSource> {
    private Binding<com.timehop.data.dao.PrefServiceDataSource> dataSource;
    private final DataModule module;

    public ProvideLegacyServiceDataSourceProvidesAdapter(DataModule module) {
      super("com.timehop.data.dao.ServiceDataSource", true, "com.timehop.modules.DataModule", "provideLegacyServiceDataSource");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      dataSource = (Binding<com.timehop.data.dao.PrefServiceDataSource>) linker.requestBinding("com.timehop.data.dao.PrefServiceDataSource", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dataSource);
    }

    @Override
    public com.timehop.data.dao.ServiceDataSource get() {
      return module.provideLegacyServiceDataSource(dataSource.get());
    }
  }

  /**
   * Singleton, so one DatabaseHelper is built from the Application and shared.
   */
  public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<com.timehop.data.DatabaseHelper> implements Provider<com.timehop.data.DatabaseHelper> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvideDatabaseHelperProvidesAdapter(DataModule module) {
      super("com.timehop.data.DatabaseHelper", true, "com.timehop.modules.DataModule", "provideDatabaseHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public com.timehop.data.DatabaseHelper get() {
      return module.provideDatabaseHelper(app.get());
    }
  }
}
